/*
 * Checks that similarity needs identical shapes, that approximation also joins any two curved
 * shapes, and that an unknown abbreviation throws.
 */
package au.id.jessel.batica

import static au.id.jessel.batica.BatCallShape.*

import org.junit.Test

class BatCallShapeTest {
    @Test
    void shapeRules() {
        assert HD.isSimilar(HD) && !HD.isSimilar(HU)
        assert HD.isApproximate(HU) && HL.isApproximate(HD) && H.isApproximate(H)
        // Horizontal and vertical shapes approximate only themselves.
        assert !H.isApproximate(V) && !V.isApproximate(HD) && !HL.isApproximate(H)
        assert abbreviationOf('HL') == HL
    }

    @Test(expected = IllegalArgumentException)
    void unknownAbbreviationThrows() {
        abbreviationOf('X')
    }
}
