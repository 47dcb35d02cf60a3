/*
 * The shape of a call, named by the abbreviation that the data file and the command line use.
 */
package au.id.jessel.batica

enum BatCallShape {
    HU, // curved with up sweeping tail
    HL, // curved with no tail
    HD, // curved with down sweeping tail
    H,  // horizontal
    V   // vertical

    static BatCallShape abbreviationOf(String abbreviation) {
        // valueOf throws IllegalArgumentException naming the text when it is no abbreviation.
        valueOf(abbreviation)
    }

    boolean isSimilar(BatCallShape other) {
        this == other
    }

    boolean isApproximate(BatCallShape other) {
        // The same shape, or any two of the curved shapes.
        isSimilar(other) || [this, other].every { it in [HU, HL, HD] }
    }
}
