/*
 * Holds descriptive text and a characteristic frequency range for one call type, and tests whether
 * a frequency, widened by a tolerance, overlaps that range.
 */
package au.id.jessel.batica

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

/**
 * Equality and hash come from all properties, so two instances with equal fields compare equal.
 */
@EqualsAndHashCode
@ToString
class BatCall {
    String abbreviation
    String name
    String species
    String genus
    String notes
    String similar
    BigDecimal characteristicFreqMin
    BigDecimal characteristicFreqMax
    BatCallShape shape

    BatCall( String abbreviation = null, String name = null, String species = null,
             String genus = null, String notes = null, String similar = null, BigDecimal characteristicFreqMin = null,
             BigDecimal characteristicFreqMax = null, BatCallShape shape = null ) {
        this.abbreviation = abbreviation
        this.name = name
        this.species = species
        this.genus = genus
        this.notes = notes
        this.similar = similar
        this.characteristicFreqMin = characteristicFreqMin
        this.characteristicFreqMax = characteristicFreqMax
        this.shape = shape
    }

    boolean hasCharacteristicFrequency( BigDecimal f, BigDecimal slop ) {
        // True when [f-slop, f+slop] overlaps [min, max], with inclusive bounds; for min 40, max
        // 45, f 46, slop 1, 47>=40 and 45<=45 give true.
        f + slop >= characteristicFreqMin && f - slop <= characteristicFreqMax
    }

    boolean hasCharacteristicFrequency( BigDecimal f ) {
        // Zero tolerance, so f itself must lie within the range.
        hasCharacteristicFrequency(f, BigDecimal.ZERO)
    }
}
