/*
 * Exercises BatCallAssistant through its command-line entry point, its search by frequency and
 * shape, and its listing of every call in the data file. mainOutput captures what main prints so
 * the whole report can be compared as text. abbreviations reduces a search result, a pair of lists
 * holding probable then approximate calls, to their abbreviation strings.
 */
package au.id.jessel.batica

import org.junit.Test

class BatCallAssistantTest {
    private static String mainOutput(String... args) {
        def out = System.out
        def buffer = new ByteArrayOutputStream()
        // Autoflush makes each println reach the buffer before it is read.
        System.out = new PrintStream(buffer, true)
        try {
            BatCallAssistant.main(args)
        } finally {
            // Restored in finally so a throwing main cannot leave later tests printing into this
            // buffer.
            System.out = out
        }
        buffer.toString()
    }

    private static List<List<String>> abbreviations(List<List<BatCall>> lists) {
        lists.collect { it*.abbreviation }
    }

    @Test
    void mainPrintsProbableAndApproximateSpecies() {
        assert mainOutput('45', 'HD') == '''Bat Call Assistant V1.0
Frequency: 45kHz, Shape: HD

Probable species:
    Large forest bat (Vespadelus darlingtoni)
    Southern forest bat (Vespadelus regulus)

Also consider:
    Eastern bent-winged bat (Miniopterus orianae oceanensis)
    Little forest bat (Vespadelus vulturnus)
'''
        def none = mainOutput('90', 'V')
        // A frequency that matches nothing prints None found and leaves out the Also consider
        // section.
        assert none.contains('Probable species:\nNone found') && !none.contains('Also consider:')
    }

    @Test
    void searchSortsCallsByRangeSlopAndShape() {
        def assistant = new BatCallAssistant()
        // 45 is Vdar's inclusive maximum; Vvul's minimum 47.5 is exactly the slop away; Ngeo
        // holds 45 but its shape V is not approximate to HD; Ftas lies out of slop.
        def found = assistant.search(45.0, BatCallShape.HD)
        assert abbreviations(found) == [['Vdar', 'Vreg'], ['Mori', 'Vvul']]
        assert assistant.search(45.0, 'HD') == found
        // Passing 10.0 to the constructor widens the second list from two calls to five, in the
        // order shown.
        assert abbreviations(new BatCallAssistant(10.0).search(45.0, 'HD'))[1] ==
                ['Sori', 'Ftas', 'Mori', 'Vvul', 'Cmor']
    }

    @Test
    void listsAllCallsInFileOrderWithVersion() {
        def assistant = new BatCallAssistant()
        def calls = assistant.listAllCalls()
        assert calls*.abbreviation == ['Aaus', 'Opla', 'Cgou', 'Sori', 'Ftas', 'Mmac', 'Vdar', 'Vreg',
                                       'Mori', 'Ngeo', 'Vvul', 'Cmor', 'Rmeg']
        assert calls[0] == new BatCall('Aaus', 'White-striped freetail bat', 'australis', 'Austronomus',
                'Low calls, often audible to people', 'Yellow-bellied sheathtail bat', 10.0, 15.0, BatCallShape.H)
        assert assistant.version == '1.0'
    }
}
