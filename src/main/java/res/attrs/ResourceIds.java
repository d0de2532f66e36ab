/*
 * Holds four fixed int tables, each in ascending order. The first three nest: every value in
 * tertiaryAttrs is also in secondaryAttrs, and every value in secondaryAttrs is also in
 * primaryAttrs, while sizeAttrs shares no value with the other three. Inserting or removing a
 * value shifts the index of every later entry in that array.
 */
package res.attrs;

public final class ResourceIds {
    /**
     * 39 values, the widest of the three nested tables.
     */
    public static final int[] primaryAttrs = {
            2130968623,
            2130968640,
            2130968641,
            2130968776,
            2130969026,
            2130969027,
            2130969028,
            2130969046,
            2130969049,
            2130969054,
            2130969056,
            2130969057,
            2130969059,
            2130969061,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969178,
            2130969512,
            2130969585,
            2130969620,
            2130969621,
            2130969622,
            2130969623,
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969913,
            2130969930,
            2130970222,
            2130970261,
            2130970320,
            2130970321,
            2130970322,
            2130970323
    };

    /**
     * 25 values: primaryAttrs without 14 of its entries, with the relative order kept.
     */
    public static final int[] secondaryAttrs = {
            2130968623,
            2130968640,
            2130968641,
            2130968776,
            2130969026,
            2130969027,
            2130969028,
            2130969046,
            2130969620,
            2130969621,
            2130969622,
            2130969623,
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969913,
            2130969930,
            2130970222,
            2130970320,
            2130970321,
            2130970322,
            2130970323
    };

    /**
     * 17 values: secondaryAttrs without its runs from 2130969620 to 2130969623 and from 2130970320
     * to 2130970323.
     */
    public static final int[] tertiaryAttrs = {
            2130968623,
            2130968640,
            2130968641,
            2130968776,
            2130969026,
            2130969027,
            2130969028,
            2130969046,
            2130969740,
            2130969741,
            2130969742,
            2130969743,
            2130969744,
            2130969745,
            2130969913,
            2130969930,
            2130970222
    };

    /**
     * 8 values, including two runs of three consecutive numbers.
     */
    public static final int[] sizeAttrs = {
            2130968723,
            2130968724,
            2130968725,
            2130969247,
            2130969784,
            2130970233,
            2130970234,
            2130970235
    };
}
