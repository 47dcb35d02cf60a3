/*
 * Loads a table of bat call records from the classpath resource BatCallData.groovy when
 * constructed, then matches a characteristic frequency and call shape against that table. Each
 * record's shape text is turned into a BatCallShape once at load time, so searches compare enum
 * values only. search walks every record once and sorts it into exact or approximate matches. main
 * parses two command-line arguments, builds an assistant with the default slop and prints both
 * result lists.
 */
package au.id.jessel.batica

import groovy.util.ConfigSlurper

import java.math.BigDecimal
import java.net.URL

import org.jetbrains.annotations.NotNull

/**
 * Identify bat species from their calls
 */
class BatCallAssistant
{
    // Default tolerance handed to hasCharacteristicFrequency when looking for approximate matches.
    static final BigDecimal defaultSlop = new BigDecimal('2.5')

    private List<BatCall> batCallList
    private final BigDecimal slop
    private String version

    BatCallAssistant(BigDecimal slop = defaultSlop)
    {
        URL url = getClass().getClassLoader().getResource('BatCallData.groovy')
        def config = new ConfigSlurper().parse(url)
        batCallList = []
        // Each batCalls entry becomes one BatCall, kept in the order of the data file.
        config.batCalls.each({ call ->
            def shape = BatCallShape.abbreviationOf(call.shape)
            batCallList << new BatCall(name: call.name, species: call.species, genus: call.genus,
                    characteristicFreqMax: call.characteristicFreqMax,
                    characteristicFreqMin: call.characteristicFreqMin,
                    shape: shape, abbreviation: call.abbrev, notes: call.notes, similar: call.similar)
        })
        this.slop = slop
        // The version comes from the same data file as the calls.
        this.version = config.version
    }

    String getVersion()
    {
        version
    }

    /**
     * Search for a species matching the characteristic frequency and shape
     *
     * @param characteristicFrequency the characteristic frequency of the call in kHz
     * @param shape the shape of the call
     * @return a List of Lists of BatCalls. The first list contains exact frequency matches,
     * and the second list contains approximate matches
     */
    @NotNull List<List<BatCall>> search(BigDecimal characteristicFrequency, BatCallShape shape)
    {
        def matches = []
        def close = []
        batCallList.each({ candidate ->
            if(shape.isSimilar(candidate.shape) && candidate.hasCharacteristicFrequency(characteristicFrequency))
            {
                matches << candidate
            }
            else if(shape.isApproximate(candidate.shape) && candidate.hasCharacteristicFrequency(characteristicFrequency, slop))
            {
                close << candidate
            }
        })
        // Always two lists in fixed order, either of which may be empty.
        [matches, close]
    }

    @NotNull List<BatCall> listAllCalls()
    {
        // Returns the internal list itself, so changes made by a caller reach later searches.
        batCallList
    }

    /**
     * Convenience method using a shape abbreviation @see search(BigDecimal, BatCallShape)
     */
    @NotNull List<List<BatCall>> search(BigDecimal characteristicFrequency, String shapeAbbreviation)
    {
        search(characteristicFrequency, BatCallShape.abbreviationOf(shapeAbbreviation))
    }

    /**
     * Command line interface.
     *
     * Usage: BatCallAssistant <frequency> <shape>
     *   frequency is the characteristic frequency of the call in kHz
     *   shape is one of the abbreviations in BatCallShape
     *
     * @param args see above, in order specified.
     */
    static void main(String... args)
    {
        if(args.size() != 2)
        {
            println """Bat Call Assistant
  Usage: BatCallAssistant <frequency> <shape>
    where <frequency> is the characteristic frequency of the call in kHz
    and <shape> is one of the following:
      HU  - curved with up sweeping tail
      HL  - curved with no tail
      HD  - curved with down sweeping tail
      H   - horizontal
      V   - vertical"""
            // Exits with status 1 when the argument count is wrong.
            System.exit(1)
        }
        // A non-numeric frequency throws NumberFormatException before anything is printed.
        BigDecimal frequency = new BigDecimal(args[0])
        BatCallAssistant assistant = new BatCallAssistant()
        BatCallShape shape = BatCallShape.abbreviationOf(args[1])
        def (match, near) = assistant.search(frequency, shape)
        println """Bat Call Assistant V$assistant.version
Frequency: ${frequency}kHz, Shape: $shape

Probable species:"""
        // An empty list is false in Groovy, so no exact matches prints None found.
        if(match)
        {
            match.each({
                println "    $it.name ($it.genus $it.species)"
            })
        }
        else
        {
            println 'None found'
        }
        // The Also consider section is left out entirely when there are no approximate matches.
        if(near)
        {
            println '\nAlso consider:'
            near.each({
                println "    $it.name ($it.genus $it.species)"
            })
        }
    }
}
