package app.resources;

/**
 * Attribute id arrays and the positions of attributes within them.
 * Arrays are named after their first and last attribute id, with the length where that alone is ambiguous;
 * index constants are named after the array they index into.
 */
public final class ResourceIds {
    /**
     * Each INDEX constant is a position in the array named by its prefix and is only valid for
     * that array. The same id often sits at different positions in different arrays: 2130969669 is
     * at 37 in ATTRS_16842804_2130969857, 60 in ATTRS_16842766_2130969757 and 0 in
     * ATTRS_2130969669_2130969677. ATTRS_2130968620_2130969621 has 17 elements and a constant for
     * every position, 0 to 16.
     */
    public static final int ATTRS_2130968620_2130969621_INDEX_1;

    /**
     * ATTRS_16842804_2130969857 has 42 elements. Positions 2 and 38 have no constant. INDEX_7
     * reads 2130968857, the first id above the seven ids in the 1684 range, and INDEX_41 reads the
     * last one, 2130969857.
     */
    public static final int ATTRS_16842804_2130969857_INDEX_7;

    /**
     * ATTRS_16842964_2130969902 has 22 elements. Positions 17 and 18, holding 2130969669 and
     * 2130969677, have no constant; 0 to 16 and 19 to 21 do. INDEX_6 reads 2130968698.
     */
    public static final int ATTRS_16842964_2130969902_INDEX_5;

    /**
     * ATTRS_16842901_2130969852 has 16 elements. Constants exist for 0 to 10, 12 and 14, but not
     * for 11, 13 or 15. INDEX_12 reads 2130969200 and INDEX_14 reads 2130969797.
     */
    public static final int ATTRS_16842901_2130969852_INDEX_12;

    /**
     * ATTRS_16842766_2130969757 has 72 elements, 0 to 71. Every position has a constant except 60
     * and 61, which hold 2130969669 and 2130969677. INDEX_71 is the last element, 2130969757, as
     * the name promises.
     */
    public static final int ATTRS_16842766_2130969757_INDEX_47;

    public static final int ATTRS_2130968620_2130969621_INDEX_2;

    public static final int ATTRS_16842804_2130969857_INDEX_8;

    public static final int ATTRS_16842964_2130969902_INDEX_6;

    /**
     * ATTRS_2130969025_2130969035 has 10 elements and a constant for each, 0 to 9. The ids skip
     * 2130969030, so INDEX_5 reads 2130969031.
     */
    public static final int ATTRS_2130969025_2130969035_INDEX_0;

    public static final int ATTRS_16842901_2130969852_INDEX_14;

    public static final int ATTRS_16842766_2130969757_INDEX_48;

    public static final int ATTRS_2130968620_2130969621_INDEX_3;

    public static final int ATTRS_16842804_2130969857_INDEX_9;

    public static final int ATTRS_16842964_2130969902_INDEX_7;

    public static final int ATTRS_2130969025_2130969035_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_49;

    public static final int ATTRS_2130968620_2130969621_INDEX_4;

    public static final int ATTRS_16842804_2130969857_INDEX_10;

    public static final int ATTRS_16842964_2130969902_INDEX_8;

    /**
     * Both positions of this two-element array have constants. 2130968769 is at 0 here and at 5 in
     * ATTRS_16843015_2130969940; 2130969940 is at 1 here and at 10 there.
     */
    public static final int ATTRS_2130968769_2130969940_INDEX_0;

    public static final int ATTRS_2130969025_2130969035_INDEX_2;

    /**
     * Single-element array: 0 is its only valid index, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_2130969847_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_50;

    public static final int ATTRS_2130968620_2130969621_INDEX_5;

    public static final int ATTRS_16842804_2130969857_INDEX_11;

    public static final int ATTRS_16842964_2130969902_INDEX_9;

    public static final int ATTRS_2130968769_2130969940_INDEX_1;

    public static final int ATTRS_2130969025_2130969035_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_51;

    public static final int ATTRS_2130968620_2130969621_INDEX_6;

    public static final int ATTRS_16842804_2130969857_INDEX_12;

    public static final int ATTRS_16842964_2130969902_INDEX_10;

    public static final int ATTRS_2130969025_2130969035_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_52;

    public static final int ATTRS_2130968620_2130969621_INDEX_7;

    public static final int ATTRS_16842804_2130969857_INDEX_13;

    /**
     * This constant and ATTRS_2130968719_INDEX_0 are both 0 and both read 2130968719. They still
     * belong to different arrays, one of length 2 and one of length 1. Only the two-element array
     * has a position 1.
     */
    public static final int ATTRS_2130968719_2130968720_INDEX_0;

    public static final int ATTRS_16842964_2130969902_INDEX_11;

    /**
     * Both arrays list 2130969669 before 2130969677. The pair sits at 0 and 1 here, 37 and 38 in
     * ATTRS_16842804_2130969857, 21 and 22 in ATTRS_16843039_2130969681, and 8 and 9 in the OF_10
     * array.
     */
    public static final int ATTRS_2130969669_2130969677_INDEX_0;

    public static final int ATTRS_2130969025_2130969035_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_53;

    public static final int ATTRS_2130968620_2130969621_INDEX_8;

    public static final int ATTRS_16842804_2130969857_INDEX_14;

    public static final int ATTRS_2130968719_2130968720_INDEX_1;

    public static final int ATTRS_16842964_2130969902_INDEX_12;

    public static final int ATTRS_2130969669_2130969677_INDEX_1;

    public static final int ATTRS_2130969025_2130969035_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_54;

    public static final int ATTRS_2130968620_2130969621_INDEX_9;

    public static final int ATTRS_16842804_2130969857_INDEX_15;

    public static final int ATTRS_16842964_2130969902_INDEX_13;

    public static final int ATTRS_2130969025_2130969035_INDEX_7;

    public static final int ATTRS_16842766_2130969757_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_55;

    public static final int ATTRS_2130968620_2130969621_INDEX_10;

    public static final int ATTRS_16842804_2130969857_INDEX_16;

    public static final int ATTRS_16842964_2130969902_INDEX_14;

    public static final int ATTRS_2130969025_2130969035_INDEX_8;

    public static final int ATTRS_16842766_2130969757_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_56;

    public static final int ATTRS_2130968620_2130969621_INDEX_11;

    public static final int ATTRS_16842804_2130969857_INDEX_17;

    /**
     * Belongs to the one-element ATTRS_2130968719, not to ATTRS_2130968719_2130968720.
     */
    public static final int ATTRS_2130968719_INDEX_0;

    public static final int ATTRS_16842964_2130969902_INDEX_15;

    /**
     * ATTRS_16843958_2130969392 and ATTRS_16842804_2130969392 have the same ids at 1 and 2 and
     * differ only at 0. Their INDEX_1 and INDEX_2 constants therefore read the same ids, but
     * INDEX_0 does not.
     */
    public static final int ATTRS_16843958_2130969392_INDEX_0;

    public static final int ATTRS_2130969025_2130969035_INDEX_9;

    public static final int ATTRS_16842766_2130969757_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_57;

    public static final int ATTRS_2130968620_2130969621_INDEX_12;

    public static final int ATTRS_16842804_2130969857_INDEX_18;

    public static final int ATTRS_16842964_2130969902_INDEX_16;

    public static final int ATTRS_16843958_2130969392_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_58;

    public static final int ATTRS_2130968620_2130969621_INDEX_13;

    public static final int ATTRS_16842804_2130969857_INDEX_19;

    public static final int ATTRS_16842964_2130969902_INDEX_19;

    public static final int ATTRS_16843958_2130969392_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_7;

    public static final int ATTRS_16842766_2130969757_INDEX_59;

    public static final int ATTRS_2130968620_2130969621_INDEX_14;

    public static final int ATTRS_16842804_2130969857_INDEX_20;

    public static final int ATTRS_16842964_2130969902_INDEX_20;

    /**
     * Only positions 2 to 6 of the 8-element OF_8 array have constants. OF_8_INDEX_2 and
     * OF_10_INDEX_2 are both 2 but name different ids: 2130968698 in the OF_8 array, 2130968673 in
     * the OF_10 array. Mixing up the prefixes reads the wrong attribute without any error.
     */
    public static final int ATTRS_16843039_2130969677_OF_8_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_8;

    public static final int ATTRS_16842766_2130969757_INDEX_62;

    public static final int ATTRS_2130968620_2130969621_INDEX_15;

    public static final int ATTRS_16842804_2130969857_INDEX_21;

    public static final int ATTRS_16842964_2130969902_INDEX_21;

    /**
     * Three elements, all with constants; index 0 reads 16842804 here but 16843958 in the array
     * above.
     */
    public static final int ATTRS_16842804_2130969392_INDEX_0;

    public static final int ATTRS_16843039_2130969677_OF_8_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_9;

    public static final int ATTRS_16842766_2130969757_INDEX_63;

    public static final int ATTRS_2130968620_2130969621_INDEX_16;

    public static final int ATTRS_16842804_2130969857_INDEX_22;

    /**
     * Three elements, 16843017, 16843264 and 2130969213, with a constant for each.
     */
    public static final int ATTRS_16843017_2130969213_INDEX_0;

    public static final int ATTRS_16842804_2130969392_INDEX_1;

    public static final int ATTRS_16843039_2130969677_OF_8_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_10;

    public static final int ATTRS_16842766_2130969757_INDEX_64;

    public static final int ATTRS_16842804_2130969857_INDEX_23;

    public static final int ATTRS_16843017_2130969213_INDEX_1;

    /**
     * Four elements with a constant for each. INDEX_1 reads 2130968855 and INDEX_3 reads
     * 2130969700.
     */
    public static final int ATTRS_16842766_2130969700_INDEX_0;

    public static final int ATTRS_16842804_2130969392_INDEX_2;

    public static final int ATTRS_16843039_2130969677_OF_8_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_11;

    public static final int ATTRS_16842766_2130969757_INDEX_65;

    public static final int ATTRS_16842804_2130969857_INDEX_24;

    public static final int ATTRS_16843017_2130969213_INDEX_2;

    public static final int ATTRS_16842766_2130969700_INDEX_1;

    public static final int ATTRS_16843039_2130969677_OF_8_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_12;

    public static final int ATTRS_16842766_2130969757_INDEX_66;

    /**
     * ATTRS_16843039_2130969681 has 24 elements. Every position has a constant except 22, which
     * holds 2130969677. INDEX_23 is the last element, 2130969681.
     */
    public static final int ATTRS_16843039_2130969681_INDEX_0;

    public static final int ATTRS_16842804_2130969857_INDEX_25;

    public static final int ATTRS_16842766_2130969700_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_13;

    public static final int ATTRS_16842766_2130969757_INDEX_67;

    public static final int ATTRS_16843039_2130969681_INDEX_1;

    public static final int ATTRS_16842804_2130969857_INDEX_26;

    public static final int ATTRS_16842766_2130969700_INDEX_3;

    /**
     * Five elements with a constant for each; INDEX_2 reads 2130969537.
     */
    public static final int ATTRS_2130969411_2130969888_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_14;

    public static final int ATTRS_16842766_2130969757_INDEX_68;

    public static final int ATTRS_16843039_2130969681_INDEX_2;

    public static final int ATTRS_16842804_2130969857_INDEX_27;

    public static final int ATTRS_2130969411_2130969888_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_15;

    public static final int ATTRS_16842766_2130969757_INDEX_69;

    public static final int ATTRS_16843039_2130969681_INDEX_3;

    public static final int ATTRS_16842804_2130969857_INDEX_28;

    /**
     * ATTRS_16843277_2130969970 has 10 elements. Constants exist for 1 to 4 and 6 to 9, not for 0
     * or 5. INDEX_1 reads 2130969055.
     */
    public static final int ATTRS_16843277_2130969970_INDEX_1;

    public static final int ATTRS_2130969411_2130969888_INDEX_2;

    /**
     * Constants 0 to 9 cover the whole 10-element OF_10 array.
     */
    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_16;

    public static final int ATTRS_16842766_2130969757_INDEX_70;

    public static final int ATTRS_16843039_2130969681_INDEX_4;

    public static final int ATTRS_16842804_2130969857_INDEX_29;

    public static final int ATTRS_16843277_2130969970_INDEX_2;

    public static final int ATTRS_2130969411_2130969888_INDEX_3;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_17;

    public static final int ATTRS_16842766_2130969757_INDEX_71;

    public static final int ATTRS_16843039_2130969681_INDEX_5;

    public static final int ATTRS_16842804_2130969857_INDEX_30;

    public static final int ATTRS_16843277_2130969970_INDEX_3;

    public static final int ATTRS_2130969411_2130969888_INDEX_4;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_18;

    public static final int ATTRS_16843039_2130969681_INDEX_6;

    public static final int ATTRS_16842804_2130969857_INDEX_31;

    /**
     * Only positions 3, 4 and 5 of this 7-element array have constants: 2130969560, 2130969562 and
     * 2130969563. The same three ids sit at 17, 18 and 19 in ATTRS_16843039_2130969681 and at 13,
     * 14 and 15 in ATTRS_2130968620_2130969621. Do not reuse the constants across those arrays.
     */
    public static final int ATTRS_2130969415_2130969566_INDEX_3;

    public static final int ATTRS_16843277_2130969970_INDEX_4;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_19;

    /**
     * Three elements with a constant for each; INDEX_1 reads 2130969116.
     */
    public static final int ATTRS_16842804_2130969117_INDEX_0;

    public static final int ATTRS_16843039_2130969681_INDEX_7;

    public static final int ATTRS_16842804_2130969857_INDEX_32;

    public static final int ATTRS_2130969415_2130969566_INDEX_4;

    public static final int ATTRS_16843277_2130969970_INDEX_6;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_20;

    public static final int ATTRS_16842804_2130969117_INDEX_1;

    public static final int ATTRS_16843039_2130969681_INDEX_8;

    public static final int ATTRS_16842804_2130969857_INDEX_33;

    public static final int ATTRS_2130969415_2130969566_INDEX_5;

    public static final int ATTRS_16843277_2130969970_INDEX_7;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_21;

    public static final int ATTRS_16842804_2130969117_INDEX_2;

    public static final int ATTRS_16843039_2130969681_INDEX_9;

    public static final int ATTRS_16842804_2130969857_INDEX_34;

    public static final int ATTRS_16843277_2130969970_INDEX_8;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_22;

    public static final int ATTRS_16843039_2130969681_INDEX_10;

    public static final int ATTRS_16842804_2130969857_INDEX_35;

    public static final int ATTRS_16843277_2130969970_INDEX_9;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_7;

    public static final int ATTRS_16842766_2130969757_INDEX_23;

    public static final int ATTRS_16843039_2130969681_INDEX_11;

    public static final int ATTRS_16842804_2130969857_INDEX_36;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_8;

    public static final int ATTRS_16842766_2130969757_INDEX_24;

    public static final int ATTRS_16843039_2130969681_INDEX_12;

    public static final int ATTRS_16842804_2130969857_INDEX_37;

    /**
     * ATTRS_16843191_2130969301 has 10 elements with a constant for each. INDEX_0 to INDEX_3 read
     * 16843191 to 16843194, which are at 1 to 4 in ATTRS_16842964_2130969902.
     */
    public static final int ATTRS_16843191_2130969301_INDEX_0;

    public static final int ATTRS_16843039_2130969677_OF_10_INDEX_9;

    public static final int ATTRS_16842766_2130969757_INDEX_25;

    public static final int ATTRS_16843039_2130969681_INDEX_13;

    public static final int ATTRS_16842804_2130969857_INDEX_39;

    public static final int ATTRS_16843191_2130969301_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_26;

    public static final int ATTRS_16843039_2130969681_INDEX_14;

    public static final int ATTRS_16842804_2130969857_INDEX_40;

    public static final int ATTRS_16843191_2130969301_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_27;

    public static final int ATTRS_16843039_2130969681_INDEX_15;

    public static final int ATTRS_16842804_2130969857_INDEX_41;

    public static final int ATTRS_16843191_2130969301_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_28;

    public static final int ATTRS_16843039_2130969681_INDEX_16;

    public static final int ATTRS_16843191_2130969301_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_29;

    public static final int ATTRS_16843039_2130969681_INDEX_17;

    public static final int ATTRS_16843191_2130969301_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_30;

    public static final int ATTRS_16843039_2130969681_INDEX_18;

    public static final int ATTRS_16843191_2130969301_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_31;

    public static final int ATTRS_16843039_2130969681_INDEX_19;

    /**
     * Two elements with a constant for each.
     */
    public static final int ATTRS_2130968897_2130968900_INDEX_0;

    public static final int ATTRS_16843191_2130969301_INDEX_7;

    public static final int ATTRS_16842766_2130969757_INDEX_32;

    public static final int ATTRS_16843039_2130969681_INDEX_20;

    public static final int ATTRS_2130968897_2130968900_INDEX_1;

    public static final int ATTRS_16843191_2130969301_INDEX_8;

    public static final int ATTRS_16842766_2130969757_INDEX_33;

    /**
     * Three consecutive ids, each with a constant.
     */
    public static final int ATTRS_2130969384_2130969386_INDEX_0;

    public static final int ATTRS_16843039_2130969681_INDEX_21;

    public static final int ATTRS_16843191_2130969301_INDEX_9;

    public static final int ATTRS_16842766_2130969757_INDEX_34;

    public static final int ATTRS_2130969384_2130969386_INDEX_1;

    public static final int ATTRS_16843039_2130969681_INDEX_23;

    /**
     * Three elements, all with constants. INDEX_1 reads 2130969446, the only element of
     * ATTRS_2130969446, whose own index is 0.
     */
    public static final int ATTRS_2130968898_2130969667_INDEX_0;

    /**
     * Six elements with a constant for each; INDEX_1 reads 16843916.
     */
    public static final int ATTRS_16843296_2130969697_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_35;

    public static final int ATTRS_2130969384_2130969386_INDEX_2;

    public static final int ATTRS_2130968898_2130969667_INDEX_1;

    public static final int ATTRS_16843296_2130969697_INDEX_1;

    public static final int ATTRS_16842901_2130969852_INDEX_0;

    public static final int ATTRS_16842766_2130969757_INDEX_36;

    public static final int ATTRS_2130968898_2130969667_INDEX_2;

    public static final int ATTRS_16843296_2130969697_INDEX_2;

    /**
     * ATTRS_16843015_2130969940 has 11 elements. Constants exist for 0 to 4 and 6 to 10, not for
     * 5. INDEX_10 is the last element, 2130969940, which is also the only element of
     * ATTRS_2130969940.
     */
    public static final int ATTRS_16843015_2130969940_INDEX_0;

    public static final int ATTRS_16842901_2130969852_INDEX_1;

    public static final int ATTRS_16842766_2130969757_INDEX_37;

    public static final int ATTRS_16843296_2130969697_INDEX_3;

    public static final int ATTRS_16843015_2130969940_INDEX_1;

    /**
     * ATTRS_2130969446 holds one id, so 0 is its only position.
     */
    public static final int ATTRS_2130969446_INDEX_0;

    public static final int ATTRS_16842901_2130969852_INDEX_2;

    public static final int ATTRS_16842766_2130969757_INDEX_38;

    public static final int ATTRS_16843296_2130969697_INDEX_4;

    public static final int ATTRS_16843015_2130969940_INDEX_2;

    public static final int ATTRS_16842901_2130969852_INDEX_3;

    public static final int ATTRS_16842766_2130969757_INDEX_39;

    public static final int ATTRS_16843296_2130969697_INDEX_5;

    public static final int ATTRS_16843015_2130969940_INDEX_3;

    public static final int ATTRS_16842901_2130969852_INDEX_4;

    public static final int ATTRS_16842766_2130969757_INDEX_40;

    public static final int ATTRS_16842804_2130969857_INDEX_0;

    public static final int ATTRS_16843015_2130969940_INDEX_4;

    public static final int ATTRS_16842901_2130969852_INDEX_5;

    public static final int ATTRS_16842766_2130969757_INDEX_41;

    public static final int ATTRS_16842804_2130969857_INDEX_1;

    public static final int ATTRS_16842964_2130969902_INDEX_0;

    public static final int ATTRS_16843015_2130969940_INDEX_6;

    public static final int ATTRS_16842901_2130969852_INDEX_6;

    public static final int ATTRS_16842766_2130969757_INDEX_42;

    public static final int ATTRS_16842804_2130969857_INDEX_3;

    public static final int ATTRS_16842964_2130969902_INDEX_1;

    public static final int ATTRS_16843015_2130969940_INDEX_7;

    public static final int ATTRS_16842901_2130969852_INDEX_7;

    public static final int ATTRS_16842766_2130969757_INDEX_43;

    public static final int ATTRS_16842804_2130969857_INDEX_4;

    public static final int ATTRS_16842964_2130969902_INDEX_2;

    public static final int ATTRS_16843015_2130969940_INDEX_8;

    /**
     * ATTRS_2130968726 holds one id, so 0 is its only position.
     */
    public static final int ATTRS_2130968726_INDEX_0;

    public static final int ATTRS_16842901_2130969852_INDEX_8;

    public static final int ATTRS_16842766_2130969757_INDEX_44;

    public static final int ATTRS_16842804_2130969857_INDEX_5;

    public static final int ATTRS_16842964_2130969902_INDEX_3;

    public static final int ATTRS_16843015_2130969940_INDEX_9;

    public static final int ATTRS_16842901_2130969852_INDEX_9;

    public static final int ATTRS_16842766_2130969757_INDEX_45;

    public static final int ATTRS_2130968620_2130969621_INDEX_0;

    public static final int ATTRS_16842804_2130969857_INDEX_6;

    public static final int ATTRS_16842964_2130969902_INDEX_4;

    public static final int ATTRS_16843015_2130969940_INDEX_10;

    public static final int ATTRS_16842901_2130969852_INDEX_10;

    public static final int ATTRS_16842766_2130969757_INDEX_46;

    /**
     * Two arrays start with 2130968689 and end with 2130969901, so the suffix gives each one's
     * length. The OF_29 array has 29 ids and the OF_6 array has 6. Positions in one say nothing
     * about the other.
     */
    public static final int[] ATTRS_2130968689_2130969901_OF_29;

    /**
     * A single id in the name means the array holds exactly that one id.
     */
    public static final int[] ATTRS_16842931;

    /**
     * ATTRS_16843071 has one element; ATTRS_16843071_2130969019 also starts with 16843071 but has
     * 13. Pick an array by its whole name, not by a matching prefix.
     */
    public static final int[] ATTRS_16843071;

    /**
     * Length 0. Every index throws ArrayIndexOutOfBoundsException, so nothing can be read from it.
     */
    public static final int[] EMPTY_ATTRS;

    public static final int[] ATTRS_2130968689_2130969901_OF_6;

    public static final int[] ATTRS_2130969129_2130969268;

    public static final int[] ATTRS_16842994_2130969698;

    /**
     * ATTRS_16843036_16843533 and ATTRS_16843036_16843533_COPY hold the same six ids in the same
     * order but are different objects. Code that compares arrays with == or uses them as map keys
     * treats them as different. Editing one does not change the other.
     */
    public static final int[] ATTRS_16843036_16843533;

    public static final int[] ATTRS_16842960_16843161;

    public static final int[] ATTRS_16843161_16843851;

    public static final int[] ATTRS_16842964_2130969740;

    public static final int[] ATTRS_2130969731_2130969737;

    public static final int[] ATTRS_2130969384_2130969386;

    /**
     * A second empty array, distinct from EMPTY_ATTRS under ==.
     */
    public static final int[] EMPTY_ATTRS_COPY;

    public static final int[] ATTRS_16843033_2130969885;

    public static final int[] ATTRS_16843074_2130969880;

    public static final int[] ATTRS_16842804_16843667;

    public static final int[] ATTRS_16842804_2130969852;

    public static final int[] ATTRS_16842839_2130969967;

    public static final int[] ATTRS_2130968690_2130969943;

    public static final int[] ATTRS_16843065_2130969924;

    /**
     * final fixes only the reference. Elements can still be written, and every reader shares this
     * one instance, so a write would change what all of them see.
     */
    public static final int[] ATTRS_2130968620_2130969621;

    public static final int[] ATTRS_16843072_2130969278;

    public static final int[] ATTRS_16843039_2130969681;

    public static final int[] ATTRS_2130968664;

    public static final int[] ATTRS_2130969606_2130969680;

    public static final int[] ATTRS_16843071_2130969019;

    public static final int[] ATTRS_16843016_2130968853;

    public static final int[] ATTRS_16842804_2130969857;

    public static final int[] ATTRS_2130968856_2130969700;

    public static final int[] ATTRS_2130969264_2130969267;

    public static final int[] ATTRS_2130968897_2130968900;

    public static final int[] ATTRS_2130968898_2130969667;

    public static final int[] ATTRS_2130968912_2130969903;

    public static final int[] ATTRS_2130969319_2130969320;

    public static final int[] ATTRS_16843173_2130969306;

    public static final int[] ATTRS_16843015_2130968770;

    public static final int[] ATTRS_16842948_2130969949;

    public static final int[] ATTRS_16842948_2130969387;

    public static final int[] ATTRS_2130969005_2130969587;

    public static final int[] ATTRS_16842948_2130969931;

    public static final int[] ATTRS_2130969305_2130969739;

    public static final int[] ATTRS_16842931_2130969381;

    public static final int[] ATTRS_2130968679_2130969476;

    public static final int[] ATTRS_2130968677_2130969863;

    public static final int[] ATTRS_2130969102;

    public static final int[] ATTRS_2130968911_2130969691;

    /**
     * Two elements; the one-element ATTRS_2130968719 starts with the same id.
     */
    public static final int[] ATTRS_2130968719_2130968720;

    public static final int[] ATTRS_16842766_2130969938;

    public static final int[] ATTRS_2130968719;

    public static final int[] ATTRS_2130969295_2130969393;

    public static final int[] ATTRS_2130969201_2130969207;

    public static final int[] ATTRS_16844082_2130969936;

    public static final int[] ATTRS_16843017_2130969213;

    /**
     * Both arrays run from 16842755 to 16842961. The OF_3 array also has 16842960 at index 1, so
     * 16842961 is at 2 there and at 1 in the OF_2 array.
     */
    public static final int[] ATTRS_16842755_16842961_OF_3;

    public static final int[] ATTRS_16842755_16842961_OF_2;

    public static final int[] ATTRS_16843165_16844051;

    public static final int[] ATTRS_16843173_16844052;

    public static final int[] ATTRS_2130968667_2130969951;

    /**
     * Seven ids, identical to positions 14 to 20 of ATTRS_16843039_2130969681.
     */
    public static final int[] ATTRS_2130969415_2130969566;

    public static final int[] ATTRS_16843551_2130969931;

    public static final int[] ATTRS_16843551_2130969957;

    public static final int[] ATTRS_2130969044_2130969929;

    public static final int[] ATTRS_16843551_2130969956;

    public static final int[] ATTRS_2130969214_2130969948;

    public static final int[] ATTRS_16842948_2130969481;

    public static final int[] ATTRS_16842927_2130969685;

    public static final int[] ATTRS_16842931_16843137;

    public static final int[] ATTRS_2130969261_2130969265;

    public static final int[] ATTRS_16843436_16843437;

    public static final int[] ATTRS_2130968691_2130968694;

    public static final int[] ATTRS_2130969418_2130969423;

    public static final int[] ATTRS_16843296_2130969697;

    public static final int[] ATTRS_16842964_2130969902;

    public static final int[] ATTRS_16842766_2130969700;

    public static final int[] ATTRS_16843277_2130969970;

    public static final int[] ATTRS_16843191_2130969301;

    public static final int[] ATTRS_16843237_2130969743;

    public static final int[] ATTRS_16843015_2130969940;

    public static final int[] ATTRS_2130969734_2130969735;

    public static final int[] ATTRS_2130969072_2130969311;

    public static final int[] ATTRS_2130968769_2130969940;

    public static final int[] ATTRS_2130969669_2130969677;

    public static final int[] ATTRS_2130969866_2130969922;

    public static final int[] ATTRS_16843958_2130969392;

    public static final int[] ATTRS_16842804_2130969392;

    public static final int[] ATTRS_2130968899_2130969304;

    public static final int[] ATTRS_2130969411_2130969888;

    public static final int[] ATTRS_16842766_16843232;

    public static final int[] ATTRS_16842754_2130969910;

    public static final int[] ATTRS_16842926_2130969744;

    public static final int[] ATTRS_2130969482_2130969487;

    public static final int[] ATTRS_2130968669_2130969929;

    public static final int[] ATTRS_2130969548_2130969551;

    public static final int[] ATTRS_2130968675_2130969687;

    public static final int[] ATTRS_2130969059_2130969314;

    public static final int[] ATTRS_2130969794_2130969796;

    public static final int[] ATTRS_16843093_2130969669;

    public static final int[] ATTRS_2130968698_2130969473;

    public static final int[] ATTRS_2130969222_2130969566;

    public static final int[] ATTRS_16842931_2130969911;

    public static final int[] ATTRS_2130968896_2130969793;

    public static final int[] ATTRS_2130968680_2130969914;

    public static final int[] ATTRS_16843126_2130969557;

    public static final int[] ATTRS_2130969730;

    public static final int[] ATTRS_16842972_2130969949;

    public static final int[] ATTRS_2130969446;

    public static final int[] ATTRS_2130969479_2130969941;

    public static final int[] ATTRS_2130969559_2130969565;

    public static final int[] ATTRS_16842948_2130969721;

    public static final int[] ATTRS_2130969269;

    public static final int[] ATTRS_2130968726;

    public static final int[] ATTRS_16842804_2130969886;

    public static final int[] ATTRS_16842804_2130969950;

    public static final int[] ATTRS_2130969025_2130969035;

    public static final int[] ATTRS_2130969013_2130969743;

    /**
     * 8 ids, 16843039 to 2130969677; the 10-element array with the same first and last id is
     * ATTRS_16843039_2130969677_OF_10.
     */
    public static final int[] ATTRS_16843039_2130969677_OF_8;

    public static final int[] ATTRS_16842766_2130969923;

    public static final int[] ATTRS_2130969703_2130969705;

    public static final int[] ATTRS_16843039_2130969677_OF_10;

    public static final int[] ATTRS_16842930_2130969591;

    public static final int[] ATTRS_16842960_2130969004;

    public static final int[] ATTRS_16843036_16843533_COPY;

    public static final int[] ATTRS_16843161;

    public static final int[] ATTRS_2130969063;

    public static final int[] ATTRS_16843044_2130969926;

    public static final int[] ATTRS_2130969940;

    public static final int[] ATTRS_16842754_16843087;

    public static final int[] ATTRS_2130969764_2130969792;

    public static final int[] ATTRS_16842901_2130969852;

    public static final int[] ATTRS_2130969847;

    /**
     * 72 elements, the longest array that has INDEX constants here.
     */
    public static final int[] ATTRS_16842766_2130969757;

    public static final int[] ATTRS_16842804_2130969117;

    public static final int[] ATTRS_16842927_2130969899;

    public static final int[] ATTRS_16842804_2130968698;

    public static final int[] ATTRS_16843552_2130969927;

    public static final int[] ATTRS_16842960_2130969930;

    public static final int[] ATTRS_2130969004_2130969620;

    public static final int[] ATTRS_16842752_2130969862;

    public static final int[] ATTRS_16842964_2130968699;

    public static final int[] ATTRS_16842948;

    public static final int[] ATTRS_16842960_16842995;

    static {
        // Fields are assigned here, not in their declarations, so none of them is a compile-time
        // constant. None can be a switch case label, and other classes read each value at run time
        // rather than inlining it. Java requires every blank final above to be assigned exactly
        // once in this block, or the class does not compile. The JVM runs this block once, on
        // first use of the class, so every reader sees the finished values.
        ATTRS_2130968620_2130969621_INDEX_1 = 1;
        ATTRS_16842804_2130969857_INDEX_7 = 7;
        ATTRS_16842964_2130969902_INDEX_5 = 5;
        ATTRS_16842901_2130969852_INDEX_12 = 12;
        ATTRS_16842766_2130969757_INDEX_47 = 47;
        ATTRS_2130968620_2130969621_INDEX_2 = 2;
        ATTRS_16842804_2130969857_INDEX_8 = 8;
        ATTRS_16842964_2130969902_INDEX_6 = 6;
        ATTRS_2130969025_2130969035_INDEX_0 = 0;
        ATTRS_16842901_2130969852_INDEX_14 = 14;
        ATTRS_16842766_2130969757_INDEX_48 = 48;
        ATTRS_2130968620_2130969621_INDEX_3 = 3;
        ATTRS_16842804_2130969857_INDEX_9 = 9;
        ATTRS_16842964_2130969902_INDEX_7 = 7;
        ATTRS_2130969025_2130969035_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_49 = 49;
        ATTRS_2130968620_2130969621_INDEX_4 = 4;
        ATTRS_16842804_2130969857_INDEX_10 = 10;
        ATTRS_16842964_2130969902_INDEX_8 = 8;
        ATTRS_2130968769_2130969940_INDEX_0 = 0;
        ATTRS_2130969025_2130969035_INDEX_2 = 2;
        ATTRS_2130969847_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_50 = 50;
        ATTRS_2130968620_2130969621_INDEX_5 = 5;
        ATTRS_16842804_2130969857_INDEX_11 = 11;
        ATTRS_16842964_2130969902_INDEX_9 = 9;
        ATTRS_2130968769_2130969940_INDEX_1 = 1;
        ATTRS_2130969025_2130969035_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_51 = 51;
        ATTRS_2130968620_2130969621_INDEX_6 = 6;
        ATTRS_16842804_2130969857_INDEX_12 = 12;
        ATTRS_16842964_2130969902_INDEX_10 = 10;
        ATTRS_2130969025_2130969035_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_52 = 52;
        ATTRS_2130968620_2130969621_INDEX_7 = 7;
        ATTRS_16842804_2130969857_INDEX_13 = 13;
        ATTRS_2130968719_2130968720_INDEX_0 = 0;
        ATTRS_16842964_2130969902_INDEX_11 = 11;
        ATTRS_2130969669_2130969677_INDEX_0 = 0;
        ATTRS_2130969025_2130969035_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_53 = 53;
        ATTRS_2130968620_2130969621_INDEX_8 = 8;
        ATTRS_16842804_2130969857_INDEX_14 = 14;
        ATTRS_2130968719_2130968720_INDEX_1 = 1;
        ATTRS_16842964_2130969902_INDEX_12 = 12;
        ATTRS_2130969669_2130969677_INDEX_1 = 1;
        ATTRS_2130969025_2130969035_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_54 = 54;
        ATTRS_2130968620_2130969621_INDEX_9 = 9;
        ATTRS_16842804_2130969857_INDEX_15 = 15;
        ATTRS_16842964_2130969902_INDEX_13 = 13;
        ATTRS_2130969025_2130969035_INDEX_7 = 7;
        ATTRS_16842766_2130969757_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_55 = 55;
        ATTRS_2130968620_2130969621_INDEX_10 = 10;
        ATTRS_16842804_2130969857_INDEX_16 = 16;
        ATTRS_16842964_2130969902_INDEX_14 = 14;
        ATTRS_2130969025_2130969035_INDEX_8 = 8;
        ATTRS_16842766_2130969757_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_56 = 56;
        ATTRS_2130968620_2130969621_INDEX_11 = 11;
        ATTRS_16842804_2130969857_INDEX_17 = 17;
        ATTRS_2130968719_INDEX_0 = 0;
        ATTRS_16842964_2130969902_INDEX_15 = 15;
        ATTRS_16843958_2130969392_INDEX_0 = 0;
        ATTRS_2130969025_2130969035_INDEX_9 = 9;
        ATTRS_16842766_2130969757_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_57 = 57;
        ATTRS_2130968620_2130969621_INDEX_12 = 12;
        ATTRS_16842804_2130969857_INDEX_18 = 18;
        ATTRS_16842964_2130969902_INDEX_16 = 16;
        ATTRS_16843958_2130969392_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_58 = 58;
        ATTRS_2130968620_2130969621_INDEX_13 = 13;
        ATTRS_16842804_2130969857_INDEX_19 = 19;
        ATTRS_16842964_2130969902_INDEX_19 = 19;
        ATTRS_16843958_2130969392_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_7 = 7;
        ATTRS_16842766_2130969757_INDEX_59 = 59;
        ATTRS_2130968620_2130969621_INDEX_14 = 14;
        ATTRS_16842804_2130969857_INDEX_20 = 20;
        ATTRS_16842964_2130969902_INDEX_20 = 20;
        ATTRS_16843039_2130969677_OF_8_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_8 = 8;
        ATTRS_16842766_2130969757_INDEX_62 = 62;
        ATTRS_2130968620_2130969621_INDEX_15 = 15;
        ATTRS_16842804_2130969857_INDEX_21 = 21;
        ATTRS_16842964_2130969902_INDEX_21 = 21;
        ATTRS_16842804_2130969392_INDEX_0 = 0;
        ATTRS_16843039_2130969677_OF_8_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_9 = 9;
        ATTRS_16842766_2130969757_INDEX_63 = 63;
        ATTRS_2130968620_2130969621_INDEX_16 = 16;
        ATTRS_16842804_2130969857_INDEX_22 = 22;
        ATTRS_16843017_2130969213_INDEX_0 = 0;
        ATTRS_16842804_2130969392_INDEX_1 = 1;
        ATTRS_16843039_2130969677_OF_8_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_10 = 10;
        ATTRS_16842766_2130969757_INDEX_64 = 64;
        ATTRS_16842804_2130969857_INDEX_23 = 23;
        ATTRS_16843017_2130969213_INDEX_1 = 1;
        ATTRS_16842766_2130969700_INDEX_0 = 0;
        ATTRS_16842804_2130969392_INDEX_2 = 2;
        ATTRS_16843039_2130969677_OF_8_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_11 = 11;
        ATTRS_16842766_2130969757_INDEX_65 = 65;
        ATTRS_16842804_2130969857_INDEX_24 = 24;
        ATTRS_16843017_2130969213_INDEX_2 = 2;
        ATTRS_16842766_2130969700_INDEX_1 = 1;
        ATTRS_16843039_2130969677_OF_8_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_12 = 12;
        ATTRS_16842766_2130969757_INDEX_66 = 66;
        ATTRS_16843039_2130969681_INDEX_0 = 0;
        ATTRS_16842804_2130969857_INDEX_25 = 25;
        ATTRS_16842766_2130969700_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_13 = 13;
        ATTRS_16842766_2130969757_INDEX_67 = 67;
        ATTRS_16843039_2130969681_INDEX_1 = 1;
        ATTRS_16842804_2130969857_INDEX_26 = 26;
        ATTRS_16842766_2130969700_INDEX_3 = 3;
        ATTRS_2130969411_2130969888_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_14 = 14;
        ATTRS_16842766_2130969757_INDEX_68 = 68;
        ATTRS_16843039_2130969681_INDEX_2 = 2;
        ATTRS_16842804_2130969857_INDEX_27 = 27;
        ATTRS_2130969411_2130969888_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_15 = 15;
        ATTRS_16842766_2130969757_INDEX_69 = 69;
        ATTRS_16843039_2130969681_INDEX_3 = 3;
        ATTRS_16842804_2130969857_INDEX_28 = 28;
        ATTRS_16843277_2130969970_INDEX_1 = 1;
        ATTRS_2130969411_2130969888_INDEX_2 = 2;
        ATTRS_16843039_2130969677_OF_10_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_16 = 16;
        ATTRS_16842766_2130969757_INDEX_70 = 70;
        ATTRS_16843039_2130969681_INDEX_4 = 4;
        ATTRS_16842804_2130969857_INDEX_29 = 29;
        ATTRS_16843277_2130969970_INDEX_2 = 2;
        ATTRS_2130969411_2130969888_INDEX_3 = 3;
        ATTRS_16843039_2130969677_OF_10_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_17 = 17;
        ATTRS_16842766_2130969757_INDEX_71 = 71;
        ATTRS_16843039_2130969681_INDEX_5 = 5;
        ATTRS_16842804_2130969857_INDEX_30 = 30;
        ATTRS_16843277_2130969970_INDEX_3 = 3;
        ATTRS_2130969411_2130969888_INDEX_4 = 4;
        ATTRS_16843039_2130969677_OF_10_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_18 = 18;
        ATTRS_16843039_2130969681_INDEX_6 = 6;
        ATTRS_16842804_2130969857_INDEX_31 = 31;
        ATTRS_2130969415_2130969566_INDEX_3 = 3;
        ATTRS_16843277_2130969970_INDEX_4 = 4;
        ATTRS_16843039_2130969677_OF_10_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_19 = 19;
        ATTRS_16842804_2130969117_INDEX_0 = 0;
        ATTRS_16843039_2130969681_INDEX_7 = 7;
        ATTRS_16842804_2130969857_INDEX_32 = 32;
        ATTRS_2130969415_2130969566_INDEX_4 = 4;
        ATTRS_16843277_2130969970_INDEX_6 = 6;
        ATTRS_16843039_2130969677_OF_10_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_20 = 20;
        ATTRS_16842804_2130969117_INDEX_1 = 1;
        ATTRS_16843039_2130969681_INDEX_8 = 8;
        ATTRS_16842804_2130969857_INDEX_33 = 33;
        ATTRS_2130969415_2130969566_INDEX_5 = 5;
        ATTRS_16843277_2130969970_INDEX_7 = 7;
        ATTRS_16843039_2130969677_OF_10_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_21 = 21;
        ATTRS_16842804_2130969117_INDEX_2 = 2;
        ATTRS_16843039_2130969681_INDEX_9 = 9;
        ATTRS_16842804_2130969857_INDEX_34 = 34;
        ATTRS_16843277_2130969970_INDEX_8 = 8;
        ATTRS_16843039_2130969677_OF_10_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_22 = 22;
        ATTRS_16843039_2130969681_INDEX_10 = 10;
        ATTRS_16842804_2130969857_INDEX_35 = 35;
        ATTRS_16843277_2130969970_INDEX_9 = 9;
        ATTRS_16843039_2130969677_OF_10_INDEX_7 = 7;
        ATTRS_16842766_2130969757_INDEX_23 = 23;
        ATTRS_16843039_2130969681_INDEX_11 = 11;
        ATTRS_16842804_2130969857_INDEX_36 = 36;
        ATTRS_16843039_2130969677_OF_10_INDEX_8 = 8;
        ATTRS_16842766_2130969757_INDEX_24 = 24;
        ATTRS_16843039_2130969681_INDEX_12 = 12;
        ATTRS_16842804_2130969857_INDEX_37 = 37;
        ATTRS_16843191_2130969301_INDEX_0 = 0;
        ATTRS_16843039_2130969677_OF_10_INDEX_9 = 9;
        ATTRS_16842766_2130969757_INDEX_25 = 25;
        ATTRS_16843039_2130969681_INDEX_13 = 13;
        ATTRS_16842804_2130969857_INDEX_39 = 39;
        ATTRS_16843191_2130969301_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_26 = 26;
        ATTRS_16843039_2130969681_INDEX_14 = 14;
        ATTRS_16842804_2130969857_INDEX_40 = 40;
        ATTRS_16843191_2130969301_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_27 = 27;
        ATTRS_16843039_2130969681_INDEX_15 = 15;
        ATTRS_16842804_2130969857_INDEX_41 = 41;
        ATTRS_16843191_2130969301_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_28 = 28;
        ATTRS_16843039_2130969681_INDEX_16 = 16;
        ATTRS_16843191_2130969301_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_29 = 29;
        ATTRS_16843039_2130969681_INDEX_17 = 17;
        ATTRS_16843191_2130969301_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_30 = 30;
        ATTRS_16843039_2130969681_INDEX_18 = 18;
        ATTRS_16843191_2130969301_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_31 = 31;
        ATTRS_16843039_2130969681_INDEX_19 = 19;
        ATTRS_2130968897_2130968900_INDEX_0 = 0;
        ATTRS_16843191_2130969301_INDEX_7 = 7;
        ATTRS_16842766_2130969757_INDEX_32 = 32;
        ATTRS_16843039_2130969681_INDEX_20 = 20;
        ATTRS_2130968897_2130968900_INDEX_1 = 1;
        ATTRS_16843191_2130969301_INDEX_8 = 8;
        ATTRS_16842766_2130969757_INDEX_33 = 33;
        ATTRS_2130969384_2130969386_INDEX_0 = 0;
        ATTRS_16843039_2130969681_INDEX_21 = 21;
        ATTRS_16843191_2130969301_INDEX_9 = 9;
        ATTRS_16842766_2130969757_INDEX_34 = 34;
        ATTRS_2130969384_2130969386_INDEX_1 = 1;
        ATTRS_16843039_2130969681_INDEX_23 = 23;
        ATTRS_2130968898_2130969667_INDEX_0 = 0;
        ATTRS_16843296_2130969697_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_35 = 35;
        ATTRS_2130969384_2130969386_INDEX_2 = 2;
        ATTRS_2130968898_2130969667_INDEX_1 = 1;
        ATTRS_16843296_2130969697_INDEX_1 = 1;
        ATTRS_16842901_2130969852_INDEX_0 = 0;
        ATTRS_16842766_2130969757_INDEX_36 = 36;
        ATTRS_2130968898_2130969667_INDEX_2 = 2;
        ATTRS_16843296_2130969697_INDEX_2 = 2;
        ATTRS_16843015_2130969940_INDEX_0 = 0;
        ATTRS_16842901_2130969852_INDEX_1 = 1;
        ATTRS_16842766_2130969757_INDEX_37 = 37;
        ATTRS_16843296_2130969697_INDEX_3 = 3;
        ATTRS_16843015_2130969940_INDEX_1 = 1;
        ATTRS_2130969446_INDEX_0 = 0;
        ATTRS_16842901_2130969852_INDEX_2 = 2;
        ATTRS_16842766_2130969757_INDEX_38 = 38;
        ATTRS_16843296_2130969697_INDEX_4 = 4;
        ATTRS_16843015_2130969940_INDEX_2 = 2;
        ATTRS_16842901_2130969852_INDEX_3 = 3;
        ATTRS_16842766_2130969757_INDEX_39 = 39;
        ATTRS_16843296_2130969697_INDEX_5 = 5;
        ATTRS_16843015_2130969940_INDEX_3 = 3;
        ATTRS_16842901_2130969852_INDEX_4 = 4;
        ATTRS_16842766_2130969757_INDEX_40 = 40;
        ATTRS_16842804_2130969857_INDEX_0 = 0;
        ATTRS_16843015_2130969940_INDEX_4 = 4;
        ATTRS_16842901_2130969852_INDEX_5 = 5;
        ATTRS_16842766_2130969757_INDEX_41 = 41;
        ATTRS_16842804_2130969857_INDEX_1 = 1;
        ATTRS_16842964_2130969902_INDEX_0 = 0;
        ATTRS_16843015_2130969940_INDEX_6 = 6;
        ATTRS_16842901_2130969852_INDEX_6 = 6;
        ATTRS_16842766_2130969757_INDEX_42 = 42;
        ATTRS_16842804_2130969857_INDEX_3 = 3;
        ATTRS_16842964_2130969902_INDEX_1 = 1;
        ATTRS_16843015_2130969940_INDEX_7 = 7;
        ATTRS_16842901_2130969852_INDEX_7 = 7;
        ATTRS_16842766_2130969757_INDEX_43 = 43;
        ATTRS_16842804_2130969857_INDEX_4 = 4;
        ATTRS_16842964_2130969902_INDEX_2 = 2;
        ATTRS_16843015_2130969940_INDEX_8 = 8;
        ATTRS_2130968726_INDEX_0 = 0;
        ATTRS_16842901_2130969852_INDEX_8 = 8;
        ATTRS_16842766_2130969757_INDEX_44 = 44;
        ATTRS_16842804_2130969857_INDEX_5 = 5;
        ATTRS_16842964_2130969902_INDEX_3 = 3;
        ATTRS_16843015_2130969940_INDEX_9 = 9;
        ATTRS_16842901_2130969852_INDEX_9 = 9;
        ATTRS_16842766_2130969757_INDEX_45 = 45;
        ATTRS_2130968620_2130969621_INDEX_0 = 0;
        ATTRS_16842804_2130969857_INDEX_6 = 6;
        ATTRS_16842964_2130969902_INDEX_4 = 4;
        ATTRS_16843015_2130969940_INDEX_10 = 10;
        ATTRS_16842901_2130969852_INDEX_10 = 10;
        ATTRS_16842766_2130969757_INDEX_46 = 46;
        // Each constant records a position in an array's current order. Inserting or removing an
        // id before a position shifts it by one, so every constant for that array must change with
        // it. Adding an id at the end shifts nothing. 29 ids; 2130969223 is at position 13 here
        // but at 3 in ATTRS_2130968689_2130969901_OF_6.
        ATTRS_2130968689_2130969901_OF_29 = new int[] { 2130968689, 2130968696, 2130968697, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969051, 2130969070, 2130969071, 2130969102, 2130969223, 2130969231, 2130969237, 2130969238, 2130969242, 2130969262, 2130969284, 2130969410, 2130969538, 2130969591, 2130969599, 2130969600, 2130969750, 2130969754, 2130969887, 2130969901 };
        ATTRS_16842931 = new int[] { 16842931 };
        ATTRS_16843071 = new int[] { 16843071 };
        // EMPTY_ATTRS and EMPTY_ATTRS_COPY are separate objects. == between them is false, while
        // Arrays.equals is true.
        EMPTY_ATTRS = new int[0];
        // 6 ids; 2130968908 at position 2 is the one id not also in the OF_29 array.
        ATTRS_2130968689_2130969901_OF_6 = new int[] { 2130968689, 2130968696, 2130968908, 2130969223, 2130969754, 2130969901 };
        ATTRS_2130969129_2130969268 = new int[] { 2130969129, 2130969268 };
        ATTRS_16842994_2130969698 = new int[] { 16842994, 2130968762, 2130968765, 2130969399, 2130969400, 2130969534, 2130969689, 2130969698 };
        // Six ids; must stay identical to ATTRS_16843036_16843533_COPY for the two to stay
        // interchangeable by content.
        ATTRS_16843036_16843533 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        ATTRS_16842960_16843161 = new int[] { 16842960, 16843161 };
        ATTRS_16843161_16843851 = new int[] { 16843161, 16843849, 16843850, 16843851 };
        ATTRS_16842964_2130969740 = new int[] { 16842964, 16843919, 16844096, 2130969102, 2130969130, 2130969388, 2130969389, 2130969390, 2130969740 };
        ATTRS_2130969731_2130969737 = new int[] { 2130969731, 2130969732, 2130969736, 2130969737 };
        ATTRS_2130969384_2130969386 = new int[] { 2130969384, 2130969385, 2130969386 };
        EMPTY_ATTRS_COPY = new int[0];
        ATTRS_16843033_2130969885 = new int[] { 16843033, 2130969720, 2130969884, 2130969885 };
        ATTRS_16843074_2130969880 = new int[] { 16843074, 2130969878, 2130969879, 2130969880 };
        ATTRS_16842804_16843667 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        ATTRS_16842804_2130969852 = new int[] { 16842804, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091, 2130969106, 2130969164, 2130969200, 2130969209, 2130969310, 2130969392, 2130969797, 2130969852 };
        ATTRS_16842839_2130969967 = new int[] { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968660, 2130968661, 2130968662, 2130968663, 2130968681, 2130968735, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968767, 2130968768, 2130968854, 2130968865, 2130968921, 2130968922, 2130968923, 2130968925, 2130968926, 2130968927, 2130968928, 2130968953, 2130968955, 2130968977, 2130969022, 2130969067, 2130969068, 2130969069, 2130969073, 2130969078, 2130969095, 2130969096, 2130969099, 2130969100, 2130969101, 2130969237, 2130969255, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969567, 2130969568, 2130969569, 2130969590, 2130969592, 2130969607, 2130969609, 2130969610, 2130969611, 2130969660, 2130969663, 2130969664, 2130969665, 2130969708, 2130969709, 2130969762, 2130969820, 2130969822, 2130969823, 2130969824, 2130969826, 2130969827, 2130969828, 2130969829, 2130969840, 2130969841, 2130969904, 2130969905, 2130969907, 2130969908, 2130969944, 2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967 };
        ATTRS_2130968690_2130969943 = new int[] { 2130968690, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130969239, 2130969240, 2130969466, 2130969544, 2130969546, 2130969942, 2130969943 };
        ATTRS_16843065_2130969924 = new int[] { 16843065, 2130969228, 2130969263, 2130969478, 2130969682, 2130969684, 2130969916, 2130969919, 2130969924 };
        // 17 ids; INDEX_13 to INDEX_15 read 2130969560, 2130969562 and 2130969563.
        ATTRS_2130968620_2130969621 = new int[] { 2130968620, 2130968698, 2130969102, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969232, 2130969474, 2130969537, 2130969560, 2130969562, 2130969563, 2130969621 };
        ATTRS_16843072_2130969278 = new int[] { 16843072, 2130968997, 2130969278 };
        // 24 ids; positions 14 to 20 are copied as a whole into ATTRS_2130969415_2130969566, so
        // inserting anything before 14 shifts both sets of constants.
        ATTRS_16843039_2130969681 = new int[] { 16843039, 16843040, 16843840, 2130968698, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130968730, 2130969216, 2130969415, 2130969416, 2130969417, 2130969560, 2130969562, 2130969563, 2130969566, 2130969669, 2130969677, 2130969681 };
        ATTRS_2130968664 = new int[] { 2130968664 };
        ATTRS_2130969606_2130969680 = new int[] { 2130969606, 2130969680 };
        ATTRS_16843071_2130969019 = new int[] { 16843071, 16843072, 2130968831, 2130968832, 2130968833, 2130968835, 2130968836, 2130968837, 2130969013, 2130969014, 2130969016, 2130969017, 2130969019 };
        ATTRS_16843016_2130968853 = new int[] { 16843016, 2130968851, 2130968852, 2130968853 };
        // 42 ids: seven in the 1684 range at 0 to 6, then 35 from 2130968857 to 2130969857 at 7 to
        // 41.
        ATTRS_16842804_2130969857 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968857, 2130968858, 2130968862, 2130968863, 2130968866, 2130968867, 2130968868, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968881, 2130968882, 2130968883, 2130968885, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969118, 2130969229, 2130969243, 2130969247, 2130969623, 2130969669, 2130969677, 2130969686, 2130969842, 2130969857 };
        ATTRS_2130968856_2130969700 = new int[] { 2130968856, 2130968877, 2130968878, 2130968879, 2130969666, 2130969699, 2130969700 };
        ATTRS_2130969264_2130969267 = new int[] { 2130969264, 2130969266, 2130969267 };
        ATTRS_2130968897_2130968900 = new int[] { 2130968897, 2130968900 };
        // 2130969446 at index 1 is the same id as ATTRS_2130969446's only element.
        ATTRS_2130968898_2130969667 = new int[] { 2130968898, 2130969446, 2130969667 };
        ATTRS_2130968912_2130969903 = new int[] { 2130968912, 2130968913, 2130968914, 2130969020, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969147, 2130969211, 2130969469, 2130969654, 2130969656, 2130969741, 2130969887, 2130969889, 2130969890, 2130969897, 2130969900, 2130969903 };
        ATTRS_2130969319_2130969320 = new int[] { 2130969319, 2130969320 };
        ATTRS_16843173_2130969306 = new int[] { 16843173, 16843551, 16844359, 2130968665, 2130969306 };
        ATTRS_16843015_2130968770 = new int[] { 16843015, 2130968759, 2130968769, 2130968770 };
        ATTRS_16842948_2130969949 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968669, 2130968672, 2130968716, 2130968717, 2130968718, 2130968850, 2130969002, 2130969003, 2130969082, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969219, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969387, 2130969528, 2130969529, 2130969575, 2130969582, 2130969588, 2130969601, 2130969602, 2130969603, 2130969927, 2130969929, 2130969931, 2130969949 };
        ATTRS_16842948_2130969387 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968716, 2130968717, 2130968718, 2130968850, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968999, 2130969002, 2130969003, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969219, 2130969313, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969383, 2130969387 };
        ATTRS_2130969005_2130969587 = new int[] { 2130969005, 2130969587 };
        ATTRS_16842948_2130969931 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968669, 2130968672, 2130968716, 2130968717, 2130968718, 2130968850, 2130968998, 2130969002, 2130969003, 2130969066, 2130969082, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969219, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969363, 2130969364, 2130969365, 2130969366, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969387, 2130969528, 2130969529, 2130969575, 2130969582, 2130969588, 2130969603, 2130969929, 2130969931 };
        ATTRS_2130969305_2130969739 = new int[] { 2130969305, 2130969739 };
        ATTRS_16842931_2130969381 = new int[] { 16842931, 2130969316, 2130969317, 2130969318, 2130969367, 2130969380, 2130969381 };
        ATTRS_2130968679_2130969476 = new int[] { 2130968679, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052, 2130969053, 2130969054, 2130969476 };
        ATTRS_2130968677_2130969863 = new int[] { 2130968677, 2130968678, 2130968715, 2130968920, 2130969087, 2130969215, 2130969707, 2130969863 };
        ATTRS_2130969102 = new int[] { 2130969102 };
        ATTRS_2130968911_2130969691 = new int[] { 2130968911, 2130969102, 2130969140, 2130969141, 2130969229, 2130969686, 2130969691 };
        ATTRS_2130968719_2130968720 = new int[] { 2130968719, 2130968720 };
        ATTRS_16842766_2130969938 = new int[] { 16842766, 2130968698, 2130968699, 2130968734, 2130969102, 2130969118, 2130969155, 2130969156, 2130969229, 2130969241, 2130969468, 2130969597, 2130969623, 2130969669, 2130969677, 2130969686, 2130969938 };
        ATTRS_2130968719 = new int[] { 2130968719 };
        ATTRS_2130969295_2130969393 = new int[] { 2130969295, 2130969393 };
        ATTRS_2130969201_2130969207 = new int[] { 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207 };
        ATTRS_16844082_2130969936 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969199, 2130969208, 2130969209, 2130969210, 2130969936 };
        ATTRS_16843017_2130969213 = new int[] { 16843017, 16843264, 2130969213 };
        // 16842960 at index 1 is the only id this array has beyond the OF_2 array.
        ATTRS_16842755_16842961_OF_3 = new int[] { 16842755, 16842960, 16842961 };
        // Two ids; 16842961 is at 1 here and at 2 in the OF_3 array.
        ATTRS_16842755_16842961_OF_2 = new int[] { 16842755, 16842961 };
        ATTRS_16843165_16844051 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        ATTRS_16843173_16844052 = new int[] { 16843173, 16844052 };
        ATTRS_2130968667_2130969951 = new int[] { 2130968667, 2130968731, 2130968753, 2130969021, 2130969042, 2130969256, 2130969257, 2130969258, 2130969259, 2130969558, 2130969625, 2130969626, 2130969627, 2130969951 };
        // These seven ids are exactly positions 14 to 20 of ATTRS_16843039_2130969681. A position
        // here plus 14 gives the position there: 3 here is 17 there. Editing one array without the
        // other breaks that match.
        ATTRS_2130969415_2130969566 = new int[] { 2130969415, 2130969416, 2130969417, 2130969560, 2130969562, 2130969563, 2130969566 };
        ATTRS_16843551_2130969931 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969044, 2130969214, 2130969528, 2130969530, 2130969927, 2130969929, 2130969931 };
        ATTRS_16843551_2130969957 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969044, 2130969214, 2130969528, 2130969530, 2130969929, 2130969931, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957 };
        ATTRS_2130969044_2130969929 = new int[] { 2130969044, 2130969082, 2130969214, 2130969303, 2130969530, 2130969575, 2130969577, 2130969578, 2130969579, 2130969580, 2130969701, 2130969929 };
        ATTRS_16843551_2130969956 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969044, 2130969214, 2130969528, 2130969530, 2130969929, 2130969931, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956 };
        ATTRS_2130969214_2130969948 = new int[] { 2130969214, 2130969530, 2130969531, 2130969532, 2130969547, 2130969549, 2130969550, 2130969933, 2130969934, 2130969935, 2130969946, 2130969947, 2130969948 };
        ATTRS_16842948_2130969481 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968716, 2130968717, 2130968718, 2130968850, 2130969002, 2130969003, 2130969219, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969387, 2130969467, 2130969471, 2130969477, 2130969481 };
        ATTRS_16842927_2130969685 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969071, 2130969076, 2130969472, 2130969685 };
        ATTRS_16842931_16843137 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        ATTRS_2130969261_2130969265 = new int[] { 2130969261, 2130969265 };
        ATTRS_16843436_16843437 = new int[] { 16843436, 16843437 };
        ATTRS_2130968691_2130968694 = new int[] { 2130968691, 2130968692, 2130968693, 2130968694 };
        ATTRS_2130969418_2130969423 = new int[] { 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423 };
        ATTRS_16843296_2130969697 = new int[] { 16843296, 16843916, 2130969694, 2130969695, 2130969696, 2130969697 };
        // 22 ids. Positions 1 to 4 repeat the first four ids of ATTRS_16843191_2130969301, which
        // are at 0 to 3 there.
        ATTRS_16842964_2130969902 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968698, 2130968699, 2130969030, 2130969102, 2130969242, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969623, 2130969669, 2130969677, 2130969742, 2130969743, 2130969902 };
        ATTRS_16842766_2130969700 = new int[] { 16842766, 2130968855, 2130969666, 2130969700 };
        // Ten ids; 16843277 at 0 and 2130969543 at 5 have no INDEX constant.
        ATTRS_16843277_2130969970 = new int[] { 16843277, 2130969055, 2130969056, 2130969057, 2130969058, 2130969543, 2130969608, 2130969968, 2130969969, 2130969970 };
        // Ten ids; the first four repeat positions 1 to 4 of ATTRS_16842964_2130969902.
        ATTRS_16843191_2130969301 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969276, 2130969288, 2130969289, 2130969296, 2130969297, 2130969301 };
        ATTRS_16843237_2130969743 = new int[] { 16843237, 2130968834, 2130968857, 2130968859, 2130968860, 2130968861, 2130968862, 2130969623, 2130969669, 2130969677, 2130969733, 2130969742, 2130969743 };
        // Eleven ids; position 5 holds 2130968769 and position 10 holds 2130969940.
        ATTRS_16843015_2130969940 = new int[] { 16843015, 2130968759, 2130968761, 2130968763, 2130968764, 2130968769, 2130968849, 2130968864, 2130969119, 2130969126, 2130969940 };
        ATTRS_2130969734_2130969735 = new int[] { 2130969734, 2130969735 };
        ATTRS_2130969072_2130969311 = new int[] { 2130969072, 2130969074, 2130969075, 2130969077, 2130969311 };
        // Two ids, 2130968769 then 2130969940.
        ATTRS_2130968769_2130969940 = new int[] { 2130968769, 2130969940 };
        // The two ids that recur at various positions across many of these arrays.
        ATTRS_2130969669_2130969677 = new int[] { 2130969669, 2130969677 };
        ATTRS_2130969866_2130969922 = new int[] { 2130969866, 2130969867, 2130969868, 2130969920, 2130969921, 2130969922 };
        // Three ids; only the first differs from the next array.
        ATTRS_16843958_2130969392 = new int[] { 16843958, 16844159, 2130969392 };
        // Same last two ids as the previous array, at the same positions.
        ATTRS_16842804_2130969392 = new int[] { 16842804, 16844159, 2130969392 };
        ATTRS_2130968899_2130969304 = new int[] { 2130968899, 2130969304 };
        ATTRS_2130969411_2130969888 = new int[] { 2130969411, 2130969413, 2130969537, 2130969751, 2130969888 };
        ATTRS_16842766_16843232 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        ATTRS_16842754_2130969910 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968666, 2130969006, 2130969248, 2130969249, 2130969545, 2130969683, 2130969910 };
        ATTRS_16842926_2130969744 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969596, 2130969744 };
        ATTRS_2130969482_2130969487 = new int[] { 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487 };
        ATTRS_2130968669_2130969929 = new int[] { 2130968669, 2130968672, 2130969082, 2130969527, 2130969529, 2130969575, 2130969601, 2130969602, 2130969603, 2130969929 };
        ATTRS_2130969548_2130969551 = new int[] { 2130969548, 2130969551 };
        ATTRS_2130968675_2130969687 = new int[] { 2130968675, 2130969043, 2130969313, 2130969488, 2130969528, 2130969687 };
        ATTRS_2130969059_2130969314 = new int[] { 2130969059, 2130969314 };
        ATTRS_2130969794_2130969796 = new int[] { 2130969794, 2130969795, 2130969796 };
        ATTRS_16843093_2130969669 = new int[] { 16843093, 16843097, 16843173, 2130969414, 2130969669 };
        ATTRS_2130968698_2130969473 = new int[] { 2130968698, 2130969102, 2130969274, 2130969275, 2130969280, 2130969281, 2130969285, 2130969286, 2130969287, 2130969299, 2130969300, 2130969301, 2130969309, 2130969473 };
        ATTRS_2130969222_2130969566 = new int[] { 2130969222, 2130969283, 2130969475, 2130969560, 2130969566 };
        ATTRS_16842931_2130969911 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968737, 2130969074, 2130969075, 2130969093, 2130969102, 2130969222, 2130969275, 2130969277, 2130969279, 2130969280, 2130969281, 2130969282, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969298, 2130969301, 2130969302, 2130969473, 2130969669, 2130969677, 2130969745, 2130969746, 2130969747, 2130969748, 2130969911 };
        ATTRS_2130968896_2130969793 = new int[] { 2130968896, 2130969793 };
        ATTRS_2130968680_2130969914 = new int[] { 2130968680, 2130969079, 2130969080, 2130969081, 2130969391, 2130969463, 2130969470, 2130969533, 2130969541, 2130969553, 2130969624, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969912, 2130969913, 2130969914 };
        ATTRS_16843126_2130969557 = new int[] { 16843126, 16843465, 2130969557 };
        ATTRS_2130969730 = new int[] { 2130969730 };
        ATTRS_16842972_2130969949 = new int[] { 16842972, 16843551, 2130969355, 2130969528, 2130969949 };
        ATTRS_2130969446 = new int[] { 2130969446 };
        ATTRS_2130969479_2130969941 = new int[] { 2130969479, 2130969941 };
        ATTRS_2130969559_2130969565 = new int[] { 2130969559, 2130969565 };
        ATTRS_16842948_2130969721 = new int[] { 16842948, 16842987, 16842993, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969315, 2130969622, 2130969706, 2130969721 };
        ATTRS_2130969269 = new int[] { 2130969269 };
        ATTRS_2130968726 = new int[] { 2130968726 };
        ATTRS_16842804_2130969886 = new int[] { 16842804, 16843087, 16843088, 2130969060, 2130969062, 2130969102, 2130969212, 2130969230, 2130969537, 2130969742, 2130969743, 2130969886 };
        ATTRS_16842804_2130969950 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968670, 2130968671, 2130968682, 2130968901, 2130968996, 2130969061, 2130969218, 2130969222, 2130969230, 2130969250, 2130969312, 2130969604, 2130969605, 2130969657, 2130969658, 2130969659, 2130969749, 2130969758, 2130969939, 2130969950 };
        // Ten ids from 2130969025 to 2130969035, without 2130969030.
        ATTRS_2130969025_2130969035 = new int[] { 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035 };
        ATTRS_2130969013_2130969743 = new int[] { 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969669, 2130969677, 2130969742, 2130969743 };
        // 8 ids; shares its first first three and last two values with ATTRS_16843039_2130969681,
        // and 2130969669 is at 6 here but 21 there.
        ATTRS_16843039_2130969677_OF_8 = new int[] { 16843039, 16843040, 16843840, 2130968698, 2130968721, 2130969024, 2130969669, 2130969677 };
        ATTRS_16842766_2130969923 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969220, 2130969221, 2130969307, 2130969308, 2130969480, 2130969864, 2130969865, 2130969869, 2130969870, 2130969871, 2130969875, 2130969876, 2130969877, 2130969881, 2130969882, 2130969883, 2130969916, 2130969917, 2130969918, 2130969923 };
        ATTRS_2130969703_2130969705 = new int[] { 2130969703, 2130969704, 2130969705 };
        // 10 ids with a constant for every position, 0 to 9. Index 4 holds 2130968698, which is at
        // 3 in the OF_8 array.
        ATTRS_16843039_2130969677_OF_10 = new int[] { 16843039, 2130968612, 2130968673, 2130968695, 2130968698, 2130968699, 2130969102, 2130969464, 2130969669, 2130969677 };
        ATTRS_16842930_2130969591 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969591 };
        ATTRS_16842960_2130969004 = new int[] { 16842960, 2130969004 };
        // Same six ids as ATTRS_16843036_16843533, in a separate array.
        ATTRS_16843036_16843533_COPY = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        ATTRS_16843161 = new int[] { 16843161 };
        ATTRS_2130969063 = new int[] { 2130969063 };
        ATTRS_16843044_2130969926 = new int[] { 16843044, 16843045, 16843074, 2130969688, 2130969714, 2130969760, 2130969761, 2130969763, 2130969872, 2130969873, 2130969874, 2130969915, 2130969925, 2130969926 };
        ATTRS_2130969940 = new int[] { 2130969940 };
        ATTRS_16842754_16843087 = new int[] { 16842754, 16842994, 16843087 };
        ATTRS_2130969764_2130969792 = new int[] { 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969787, 2130969788, 2130969790, 2130969791, 2130969792 };
        // 16 ids. The last four, 2130969200 to 2130969852, also end ATTRS_16842804_2130969852,
        // where they are at 18 to 21.
        ATTRS_16842901_2130969852 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969200, 2130969209, 2130969797, 2130969852 };
        ATTRS_2130969847 = new int[] { 2130969847 };
        // 72 ids. Positions 0 to 6 hold the ids below 2130968742, and 60 and 61 hold 2130969669
        // and 2130969677. Count from the start of this list when changing any INDEX constant for
        // this array.
        ATTRS_16842766_2130969757 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128, 2130969131, 2130969224, 2130969225, 2130969226, 2130969227, 2130969233, 2130969234, 2130969235, 2130969236, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969584, 2130969585, 2130969586, 2130969593, 2130969594, 2130969595, 2130969669, 2130969677, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969755, 2130969756, 2130969757 };
        ATTRS_16842804_2130969117 = new int[] { 16842804, 2130969116, 2130969117 };
        ATTRS_16842927_2130969899 = new int[] { 16842927, 16843072, 2130968760, 2130968909, 2130968910, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969410, 2130969412, 2130969465, 2130969473, 2130969535, 2130969536, 2130969591, 2130969750, 2130969752, 2130969753, 2130969887, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969898, 2130969899 };
        ATTRS_16842804_2130968698 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968698 };
        ATTRS_16843552_2130969927 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969927 };
        ATTRS_16842960_2130969930 = new int[] { 16842960, 2130968688, 2130969000, 2130969001, 2130969097, 2130969314, 2130969525, 2130969575, 2130969722, 2130969928, 2130969930 };
        ATTRS_2130969004_2130969620 = new int[] { 2130969004, 2130969617, 2130969618, 2130969619, 2130969620 };
        ATTRS_16842752_2130969862 = new int[] { 16842752, 16842970, 2130969561, 2130969564, 2130969862 };
        ATTRS_16842964_2130968699 = new int[] { 16842964, 2130968698, 2130968699 };
        ATTRS_16842948 = new int[] { 16842948 };
        ATTRS_16842960_16842995 = new int[] { 16842960, 16842994, 16842995 };
    }
}
