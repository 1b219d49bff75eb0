/*
 * Keeps fixed tables of attribute resource ids, one int array per styled element, for code that
 * reads styled attributes and then looks each value up by its position in the array. Two arrays
 * are taken by reference from another package's R.styleable, one is built inline from a single
 * R.attr id, and the 229 attrIdsGroup arrays are filled from literal ids by the static
 * initializer. That initializer runs once, on the first use of the class, and creates all of the
 * arrays together. There are no methods. Callers read a field and treat index i of the array as
 * the key for the i-th value read, so the order inside an array is part of what the array means.
 */
package app.resources;

/**
 * Arrays of attribute resource ids used when reading styled attributes.
 */
public final class StyleableIds {

  /**
   * The attributes of card_set_challenge: 0 is its title, 1 its subtitle.
   */
  public static final int[] card_set_challenge = es.velvitro.secdigilib.R.styleable.card_set_challenge;

  /** ButtonView's attributes: 0 is its outlined look, 1 its type. */
  public static final int[] ButtonView = es.velvitro.secdigilib.R.styleable.ButtonView;

  /**
   * These are blank finals: Java requires the static block below to assign each one exactly once,
   * so dropping or repeating an assignment stops the class from compiling. Final fixes only the
   * reference. Each field holds one array object that every reader shares, so an element written
   * through any of these fields is seen by every later read in the same process. Unlike the two
   * R.styleable references above, the values are literals fixed in this source and do not follow
   * any other table.
   */
  public static final int[] attrIdsGroup1;
  public static final int[] attrIdsGroup2;
  public static final int[] attrIdsGroup3;
  public static final int[] attrIdsGroup4;
  public static final int[] attrIdsGroup5;
  public static final int[] attrIdsGroup6;
  public static final int[] attrIdsGroup7;
  public static final int[] attrIdsGroup8;
  public static final int[] attrIdsGroup9;
  public static final int[] attrIdsGroup10;
  public static final int[] attrIdsGroup11;
  public static final int[] attrIdsGroup12;
  public static final int[] attrIdsGroup13;
  public static final int[] attrIdsGroup14;
  public static final int[] attrIdsGroup15;
  public static final int[] attrIdsGroup16;
  public static final int[] attrIdsGroup17;
  public static final int[] attrIdsGroup18;
  public static final int[] attrIdsGroup19;
  public static final int[] attrIdsGroup20;
  public static final int[] attrIdsGroup21;
  public static final int[] attrIdsGroup22;
  public static final int[] attrIdsGroup23;
  public static final int[] attrIdsGroup24;
  public static final int[] attrIdsGroup25;
  public static final int[] attrIdsGroup26;
  public static final int[] attrIdsGroup27;
  public static final int[] attrIdsGroup28;
  public static final int[] attrIdsGroup29;
  public static final int[] attrIdsGroup30;
  public static final int[] attrIdsGroup31;
  public static final int[] attrIdsGroup32;
  public static final int[] attrIdsGroup33;
  public static final int[] attrIdsGroup34;
  public static final int[] attrIdsGroup35;
  public static final int[] attrIdsGroup36;
  public static final int[] attrIdsGroup37;
  public static final int[] attrIdsGroup38;
  public static final int[] attrIdsGroup39;
  public static final int[] attrIdsGroup40;
  public static final int[] attrIdsGroup41;
  public static final int[] attrIdsGroup42;
  public static final int[] attrIdsGroup43;
  public static final int[] attrIdsGroup44;
  public static final int[] attrIdsGroup45;
  public static final int[] attrIdsGroup46;
  public static final int[] attrIdsGroup47;
  public static final int[] attrIdsGroup48;
  public static final int[] attrIdsGroup49;
  public static final int[] attrIdsGroup50;
  public static final int[] attrIdsGroup51;
  public static final int[] attrIdsGroup52;
  public static final int[] attrIdsGroup53;
  public static final int[] attrIdsGroup54;
  public static final int[] attrIdsGroup55;
  public static final int[] attrIdsGroup56;
  public static final int[] attrIdsGroup57;
  public static final int[] attrIdsGroup58;
  public static final int[] attrIdsGroup59;
  public static final int[] attrIdsGroup60;
  public static final int[] attrIdsGroup61;
  public static final int[] attrIdsGroup62;
  public static final int[] attrIdsGroup63;
  public static final int[] attrIdsGroup64;
  public static final int[] attrIdsGroup65;
  public static final int[] attrIdsGroup66;
  public static final int[] attrIdsGroup67;
  public static final int[] attrIdsGroup68;
  public static final int[] attrIdsGroup69;
  public static final int[] attrIdsGroup70;
  public static final int[] attrIdsGroup71;
  public static final int[] attrIdsGroup72;
  public static final int[] attrIdsGroup73;
  public static final int[] attrIdsGroup74;
  public static final int[] attrIdsGroup75;
  public static final int[] attrIdsGroup76;
  public static final int[] attrIdsGroup77;
  public static final int[] attrIdsGroup78;
  public static final int[] attrIdsGroup79;
  public static final int[] attrIdsGroup80;
  public static final int[] attrIdsGroup81;
  public static final int[] attrIdsGroup82;
  public static final int[] attrIdsGroup83;
  public static final int[] attrIdsGroup84;
  /**
   * attrIdsGroup85 is the last field declared before the one-entry PhysicalFrameView array.
   * Declaration order does not change any value. Field initializers and the static block run in
   * textual order, and each blank final gets its contents only from its own assignment in the
   * static block.
   */
  public static final int[] attrIdsGroup85;

  /** PhysicalFrameView's attributes: its layout type. */
  public static final int[] PhysicalFrameView = { es.velvitro.secdigilib.R.attr.frameLayoutType };
  /**
   * The numbering carries on from attrIdsGroup86 to attrIdsGroup229 after the PhysicalFrameView
   * field. These fields are blank finals like the first 85, so the static block at the end of the
   * class sets their values, not this position.
   */
  public static final int[] attrIdsGroup86;
  public static final int[] attrIdsGroup87;
  public static final int[] attrIdsGroup88;
  public static final int[] attrIdsGroup89;
  public static final int[] attrIdsGroup90;
  public static final int[] attrIdsGroup91;
  public static final int[] attrIdsGroup92;
  public static final int[] attrIdsGroup93;
  public static final int[] attrIdsGroup94;
  public static final int[] attrIdsGroup95;
  public static final int[] attrIdsGroup96;
  public static final int[] attrIdsGroup97;
  public static final int[] attrIdsGroup98;
  public static final int[] attrIdsGroup99;
  public static final int[] attrIdsGroup100;
  public static final int[] attrIdsGroup101;
  public static final int[] attrIdsGroup102;
  public static final int[] attrIdsGroup103;
  public static final int[] attrIdsGroup104;
  public static final int[] attrIdsGroup105;
  public static final int[] attrIdsGroup106;
  public static final int[] attrIdsGroup107;
  public static final int[] attrIdsGroup108;
  public static final int[] attrIdsGroup109;
  public static final int[] attrIdsGroup110;
  public static final int[] attrIdsGroup111;
  public static final int[] attrIdsGroup112;
  public static final int[] attrIdsGroup113;
  public static final int[] attrIdsGroup114;
  public static final int[] attrIdsGroup115;
  public static final int[] attrIdsGroup116;
  public static final int[] attrIdsGroup117;
  public static final int[] attrIdsGroup118;
  public static final int[] attrIdsGroup119;
  public static final int[] attrIdsGroup120;
  public static final int[] attrIdsGroup121;
  public static final int[] attrIdsGroup122;
  public static final int[] attrIdsGroup123;
  public static final int[] attrIdsGroup124;
  public static final int[] attrIdsGroup125;
  public static final int[] attrIdsGroup126;
  public static final int[] attrIdsGroup127;
  public static final int[] attrIdsGroup128;
  public static final int[] attrIdsGroup129;
  public static final int[] attrIdsGroup130;
  public static final int[] attrIdsGroup131;
  public static final int[] attrIdsGroup132;
  public static final int[] attrIdsGroup133;
  public static final int[] attrIdsGroup134;
  public static final int[] attrIdsGroup135;
  public static final int[] attrIdsGroup136;
  public static final int[] attrIdsGroup137;
  public static final int[] attrIdsGroup138;
  public static final int[] attrIdsGroup139;
  public static final int[] attrIdsGroup140;
  public static final int[] attrIdsGroup141;
  public static final int[] attrIdsGroup142;
  public static final int[] attrIdsGroup143;
  public static final int[] attrIdsGroup144;
  public static final int[] attrIdsGroup145;
  public static final int[] attrIdsGroup146;
  public static final int[] attrIdsGroup147;
  public static final int[] attrIdsGroup148;
  public static final int[] attrIdsGroup149;
  public static final int[] attrIdsGroup150;
  public static final int[] attrIdsGroup151;
  public static final int[] attrIdsGroup152;
  public static final int[] attrIdsGroup153;
  public static final int[] attrIdsGroup154;
  public static final int[] attrIdsGroup155;
  public static final int[] attrIdsGroup156;
  public static final int[] attrIdsGroup157;
  public static final int[] attrIdsGroup158;
  public static final int[] attrIdsGroup159;
  public static final int[] attrIdsGroup160;
  public static final int[] attrIdsGroup161;
  public static final int[] attrIdsGroup162;
  public static final int[] attrIdsGroup163;
  public static final int[] attrIdsGroup164;
  public static final int[] attrIdsGroup165;
  public static final int[] attrIdsGroup166;
  public static final int[] attrIdsGroup167;
  public static final int[] attrIdsGroup168;
  public static final int[] attrIdsGroup169;
  public static final int[] attrIdsGroup170;
  public static final int[] attrIdsGroup171;
  public static final int[] attrIdsGroup172;
  public static final int[] attrIdsGroup173;
  public static final int[] attrIdsGroup174;
  public static final int[] attrIdsGroup175;
  public static final int[] attrIdsGroup176;
  public static final int[] attrIdsGroup177;
  public static final int[] attrIdsGroup178;
  public static final int[] attrIdsGroup179;
  public static final int[] attrIdsGroup180;
  public static final int[] attrIdsGroup181;
  public static final int[] attrIdsGroup182;
  public static final int[] attrIdsGroup183;
  public static final int[] attrIdsGroup184;
  public static final int[] attrIdsGroup185;
  public static final int[] attrIdsGroup186;
  public static final int[] attrIdsGroup187;
  public static final int[] attrIdsGroup188;
  public static final int[] attrIdsGroup189;
  public static final int[] attrIdsGroup190;
  public static final int[] attrIdsGroup191;
  public static final int[] attrIdsGroup192;
  public static final int[] attrIdsGroup193;
  public static final int[] attrIdsGroup194;
  public static final int[] attrIdsGroup195;
  public static final int[] attrIdsGroup196;
  public static final int[] attrIdsGroup197;
  public static final int[] attrIdsGroup198;
  public static final int[] attrIdsGroup199;
  public static final int[] attrIdsGroup200;
  public static final int[] attrIdsGroup201;
  public static final int[] attrIdsGroup202;
  public static final int[] attrIdsGroup203;
  public static final int[] attrIdsGroup204;
  public static final int[] attrIdsGroup205;
  public static final int[] attrIdsGroup206;
  public static final int[] attrIdsGroup207;
  public static final int[] attrIdsGroup208;
  public static final int[] attrIdsGroup209;
  public static final int[] attrIdsGroup210;
  public static final int[] attrIdsGroup211;
  public static final int[] attrIdsGroup212;
  public static final int[] attrIdsGroup213;
  public static final int[] attrIdsGroup214;
  public static final int[] attrIdsGroup215;
  public static final int[] attrIdsGroup216;
  public static final int[] attrIdsGroup217;
  public static final int[] attrIdsGroup218;
  public static final int[] attrIdsGroup219;
  public static final int[] attrIdsGroup220;
  public static final int[] attrIdsGroup221;
  public static final int[] attrIdsGroup222;
  public static final int[] attrIdsGroup223;
  public static final int[] attrIdsGroup224;
  public static final int[] attrIdsGroup225;
  public static final int[] attrIdsGroup226;
  public static final int[] attrIdsGroup227;
  public static final int[] attrIdsGroup228;
  /**
   * attrIdsGroup229 is the last of the 229 blank-final fields. The static block assigns it last,
   * so it is the final array created during class initialization.
   */
  public static final int[] attrIdsGroup229;


  static {
    // The static block builds every attrIdsGroup array in declaration order. Java allows the comma
    // after the last id in an initializer and does not count it as an element, so this array's
    // length is 29, with indexes 0 to 28. Its ids rise steadily, and index 13 holds 2130969185.
    // The run 2130968925 to 2130968930 sits at indexes 3 to 8 here but at indexes 5 to 10 in
    // attrIdsGroup217, so shared ids do not keep their positions between arrays.
    attrIdsGroup1 = new int[] {
    2130968663,
    2130968671,
    2130968672,
    2130968925,
    2130968926,
    2130968927,
    2130968928,
    2130968929,
    2130968930,
    2130968974,
    2130969009,
    2130969010,
    2130969052,
    2130969185,
    2130969193,
    2130969204,
    2130969205,
    2130969209,
    2130969232,
    2130969257,
    2130969399,
    2130969555,
    2130969626,
    2130969645,
    2130969646,
    2130969818,
    2130969822,
    2130969973,
    2130969989,
  };
    // A one-entry array, so its only value is read at index 0. The same id also opens
    // attrIdsGroup59, attrIdsGroup102 and attrIdsGroup148, where it is index 0 as well. The other
    // entries of those arrays then sit at indexes 1 and up.
    attrIdsGroup2 = new int[] {
    16842931,
  };
    // Holds the single id that is index 0 of attrIdsGroup35. Here it is the whole array, so a
    // value read with this table comes back at index 0 and no other index is valid.
    attrIdsGroup3 = new int[] {
    16843071,
  };
    // Has no elements, so its length is 0 and no index into it is in range. Each `new int[] {}`
    // creates its own zero-length object. This array and the other empty ones, attrIdsGroup17, 93,
    // 94 and 95, are therefore five distinct objects, and comparing any two of them with == gives
    // false.
    attrIdsGroup4 = new int[] {
  };
    // Shares its first two ids with attrIdsGroup1, at the same indexes 0 and 1, and then diverges.
    // Index 2 here is 2130968838, where attrIdsGroup1 has 2130968672. The id 2130969185 is index 3
    // here but index 13 in attrIdsGroup1. A caller must use the positions of the array it actually
    // passed, not those of a similar one.
    attrIdsGroup5 = new int[] {
    2130968663,
    2130968671,
    2130968838,
    2130969185,
    2130969822,
    2130969989,
  };
    // Two ids, so valid indexes are 0 and 1. The second id, 2130969238, is not one more than the
    // first, so the ids in a short array are not spaced by one and cannot be computed from index
    // 0.
    attrIdsGroup6 = new int[] {
    2130969087,
    2130969238,
  };
    attrIdsGroup7 = new int[] {
    2130968616,
    2130968618,
  };
    // Five ids. Index 0, 16842755, is also the whole content of attrIdsGroup63 and attrIdsGroup84,
    // and it opens attrIdsGroup82, 83 and 139. Index 1, 2130968578, reappears at index 1 of
    // attrIdsGroup140, which starts with a different id.
    attrIdsGroup8 = new int[] {
    16842755,
    2130968578,
    2130968979,
    2130968980,
    2130969869,
  };
    attrIdsGroup9 = new int[] {
    2130968636,
  };
    attrIdsGroup10 = new int[] {
    16842994,
    2130968743,
    2130968746,
    2130969388,
    2130969389,
    2130969550,
    2130969743,
    2130969761,
  };
    // Has the same six ids in the same order as attrIdsGroup199. They are still two separate array
    // objects, so a write to an element of one does not show through the other, and == between
    // them is false.
    attrIdsGroup11 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
    // Index 1 here is 16843161. That id is index 0 in attrIdsGroup13 and is the only entry of
    // attrIdsGroup200, so the same attribute moves from position 1 to position 0 depending on
    // which table a caller passes.
    attrIdsGroup12 = new int[] {
    16842960,
    16843161,
  };
    attrIdsGroup13 = new int[] {
    16843161,
    16843849,
    16843850,
    16843851,
  };
    attrIdsGroup14 = new int[] {
    16842964,
    16843919,
    16844096,
    2130969052,
    2130969088,
    2130969376,
    2130969377,
    2130969378,
    2130969808,
  };
    attrIdsGroup15 = new int[] {
    2130969799,
    2130969800,
    2130969804,
    2130969805,
  };
    attrIdsGroup16 = new int[] {
    2130969371,
    2130969372,
    2130969373,
  };
    // Second empty array, with length 0 and no valid index. It is a separate object from
    // attrIdsGroup4 even though both have no contents.
    attrIdsGroup17 = new int[] {
  };
    attrIdsGroup18 = new int[] {
    16843033,
    2130969786,
    2130969970,
    2130969971,
  };
    // Four ids. Index 0 is 16843074, and the other three run 2130969963 to 2130969965 at indexes 1
    // to 3. A caller reading the second of those finds it at index 2.
    attrIdsGroup19 = new int[] {
    16843074,
    2130969963,
    2130969964,
    2130969965,
  };
    attrIdsGroup20 = new int[] {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667,
  };
    // Twenty-two ids, with 16842804 at index 0. That id also opens attrIdsGroup20, 40, 123, 179,
    // 181, 214 and 218. After it, 2130968655 to 2130968659 fill indexes 1 to 5 one by one, and
    // index 6 jumps to 2130969029.
    attrIdsGroup21 = new int[] {
    16842804,
    2130968655,
    2130968656,
    2130968657,
    2130968658,
    2130968659,
    2130969029,
    2130969030,
    2130969032,
    2130969033,
    2130969035,
    2130969036,
    2130969037,
    2130969038,
    2130969056,
    2130969122,
    2130969160,
    2130969169,
    2130969290,
    2130969381,
    2130969874,
    2130969930,
  };
    // The longest table, at 127 ids. Indexes 0 and 1 hold two small ids. From index 2 the values
    // climb one at a time from 2130968579, so index 14 is 2130968591. The run then skips
    // 2130968592, which makes index 15 2130968593, not 2130968592. Any position worked out by
    // adding to the start of a run must be checked against the listed values.
    attrIdsGroup22 = new int[] {
    16842839,
    16842926,
    2130968579,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968589,
    2130968590,
    2130968591,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968609,
    2130968610,
    2130968611,
    2130968617,
    2130968623,
    2130968624,
    2130968625,
    2130968626,
    2130968653,
    2130968715,
    2130968735,
    2130968736,
    2130968737,
    2130968738,
    2130968739,
    2130968748,
    2130968749,
    2130968778,
    2130968789,
    2130968851,
    2130968852,
    2130968853,
    2130968855,
    2130968856,
    2130968857,
    2130968858,
    2130968885,
    2130968887,
    2130968909,
    2130968940,
    2130969000,
    2130969005,
    2130969006,
    2130969015,
    2130969020,
    2130969043,
    2130969044,
    2130969048,
    2130969049,
    2130969051,
    2130969204,
    2130969225,
    2130969384,
    2130969385,
    2130969386,
    2130969387,
    2130969390,
    2130969391,
    2130969392,
    2130969393,
    2130969394,
    2130969395,
    2130969396,
    2130969397,
    2130969398,
    2130969589,
    2130969590,
    2130969591,
    2130969625,
    2130969627,
    2130969655,
    2130969657,
    2130969658,
    2130969659,
    2130969699,
    2130969704,
    2130969706,
    2130969707,
    2130969772,
    2130969773,
    2130969835,
    2130969897,
    2130969899,
    2130969900,
    2130969901,
    2130969903,
    2130969904,
    2130969905,
    2130969906,
    2130969918,
    2130969919,
    2130969993,
    2130969994,
    2130969996,
    2130969997,
    2130970094,
    2130970110,
    2130970111,
    2130970112,
    2130970113,
    2130970114,
    2130970115,
    2130970116,
    2130970117,
    2130970118,
    2130970119,
  };
    attrIdsGroup23 = new int[] {
    2130969671,
  };
    attrIdsGroup24 = new int[] {
    2130968884,
    2130969576,
    2130969577,
    2130969917,
  };
    attrIdsGroup25 = new int[] {
    16843534,
    2130969706,
  };
    // Twenty-seven ids. Indexes 2 to 6 run 2130968676 to 2130968680, then 2130968681 is skipped,
    // so index 7 is 2130968682. The rest of the run, up to 2130968692 at index 17, is one position
    // behind what simple counting from 2130968676 would give.
    attrIdsGroup26 = new int[] {
    2130968651,
    2130968664,
    2130968676,
    2130968677,
    2130968678,
    2130968679,
    2130968680,
    2130968682,
    2130968683,
    2130968684,
    2130968685,
    2130968686,
    2130968687,
    2130968688,
    2130968689,
    2130968690,
    2130968691,
    2130968692,
    2130969206,
    2130969207,
    2130969289,
    2130969460,
    2130969465,
    2130969563,
    2130969565,
    2130970092,
    2130970093,
  };
    attrIdsGroup27 = new int[] {
    16843065,
    2130969190,
    2130969233,
    2130969494,
    2130969730,
    2130969733,
    2130970006,
    2130970009,
    2130970014,
  };
    attrIdsGroup28 = new int[] {
    2130968621,
    2130968673,
    2130969052,
    2130969106,
    2130969107,
    2130969108,
    2130969109,
    2130969110,
    2130969111,
    2130969112,
    2130969194,
    2130969488,
    2130969554,
    2130969581,
    2130969583,
    2130969584,
    2130969669,
  };
    attrIdsGroup29 = new int[] {
    16843072,
    2130968915,
    2130969251,
    2130969712,
    2130969720,
  };
    // Twenty-four ids. The first five match attrIdsGroup187 at the same indexes 0 to 4. Index 5
    // differs: here it is 2130968702, and in attrIdsGroup187 it is 2130968943. Values read with
    // the two tables agree only for the first five positions.
    attrIdsGroup30 = new int[] {
    16843039,
    16843040,
    16843840,
    2130968673,
    2130968701,
    2130968702,
    2130968703,
    2130968704,
    2130968705,
    2130968707,
    2130968708,
    2130968709,
    2130968710,
    2130969178,
    2130969404,
    2130969405,
    2130969406,
    2130969581,
    2130969583,
    2130969584,
    2130969588,
    2130969712,
    2130969720,
    2130969729,
  };
    attrIdsGroup31 = new int[] {
    2130968632,
  };
    attrIdsGroup32 = new int[] {
    2130969173,
    2130970060,
  };
    attrIdsGroup33 = new int[] {
    2130969654,
    2130969727,
  };
    attrIdsGroup34 = new int[] {
    2130968750,
    2130968978,
  };
    // Thirteen ids. The 2130968931 to 2130968937 range is present without 2130968933 and
    // 2130968936, so 2130968934 is index 10 here. In attrIdsGroup186, which lists all seven ids in
    // that range from index 0, it is index 3.
    attrIdsGroup35 = new int[] {
    16843071,
    16843072,
    2130968753,
    2130968754,
    2130968755,
    2130968757,
    2130968758,
    2130968759,
    2130968931,
    2130968932,
    2130968934,
    2130968935,
    2130968937,
  };
    // Eleven consecutive ids, 2130968761 to 2130968771, with no gaps. Index i therefore holds
    // 2130968761 plus i, and index 10 is 2130968771.
    attrIdsGroup36 = new int[] {
    2130968761,
    2130968762,
    2130968763,
    2130968764,
    2130968765,
    2130968766,
    2130968767,
    2130968768,
    2130968769,
    2130968770,
    2130968771,
  };
    attrIdsGroup37 = new int[] {
    2130969277,
    2130969708,
  };
    // Six ids. attrIdsGroup204 and attrIdsGroup205 hold these same ids plus two extra small ids
    // inserted at indexes 3 and 4 and two larger ids appended. As a result, 2130969008 is index 3
    // here but index 5 in those two arrays.
    attrIdsGroup38 = new int[] {
    16843247,
    16843248,
    16843249,
    2130969008,
    2130969828,
    2130969829,
  };
    attrIdsGroup39 = new int[] {
    16843016,
    2130968775,
    2130968776,
    2130968777,
  };
    // Forty-two ids, so valid indexes run from 0 to 41. The adjacent pair 2130969712 and
    // 2130969720, which appears in many of these tables, sits here just after 2130969674.
    attrIdsGroup40 = new int[] {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968781,
    2130968782,
    2130968786,
    2130968787,
    2130968790,
    2130968791,
    2130968792,
    2130968794,
    2130968795,
    2130968796,
    2130968797,
    2130968798,
    2130968799,
    2130968800,
    2130968805,
    2130968806,
    2130968807,
    2130968809,
    2130968831,
    2130968832,
    2130968833,
    2130968834,
    2130968835,
    2130968836,
    2130968837,
    2130969072,
    2130969191,
    2130969211,
    2130969216,
    2130969674,
    2130969712,
    2130969720,
    2130969738,
    2130969920,
    2130969937,
  };
    attrIdsGroup41 = new int[] {
    2130968780,
    2130968801,
    2130968802,
    2130968803,
    2130969709,
    2130969762,
    2130969764,
  };
    attrIdsGroup42 = new int[] {
    2130968818,
    2130968819,
    2130968820,
    2130968821,
    2130968822,
  };
    attrIdsGroup43 = new int[] {
    2130969456,
    2130969492,
    2130969647,
    2130969648,
  };
    attrIdsGroup44 = new int[] {
    2130968881,
    2130968985,
    2130969732,
  };
    attrIdsGroup45 = new int[] {
    2130969234,
    2130969236,
    2130969237,
  };
    attrIdsGroup46 = new int[] {
    2130968827,
    2130968830,
  };
    attrIdsGroup47 = new int[] {
    2130968828,
    2130969437,
    2130969710,
  };
    attrIdsGroup48 = new int[] {
    2130968842,
    2130968843,
    2130968844,
    2130968938,
    2130969090,
    2130969091,
    2130969092,
    2130969093,
    2130969094,
    2130969095,
    2130969096,
    2130969097,
    2130969105,
    2130969171,
    2130969464,
    2130969688,
    2130969690,
    2130969809,
    2130969973,
    2130969975,
    2130969977,
    2130969984,
    2130969988,
    2130969992,
  };
    attrIdsGroup49 = new int[] {
    2130969301,
    2130969302,
  };
    attrIdsGroup50 = new int[] {
    16843173,
    16843551,
    16844359,
    2130968633,
    2130969284,
  };
    attrIdsGroup51 = new int[] {
    16843015,
    2130968740,
    2130968751,
    2130968752,
  };
    // One hundred twenty-four ids. Indexes 0 to 26 hold the small ids, and 2130968637 begins at
    // index 27. Index 33 is 2130968920, index 34 is 2130968921 and index 35 is 2130969028.
    // attrIdsGroup56 lists the same first 34 ids but leaves out 2130968921, so there 2130969028 is
    // index 34.
    attrIdsGroup52 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968637,
    2130968640,
    2130968696,
    2130968697,
    2130968698,
    2130968773,
    2130968920,
    2130968921,
    2130969028,
    2130969140,
    2130969141,
    2130969142,
    2130969143,
    2130969144,
    2130969145,
    2130969146,
    2130969147,
    2130969148,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969181,
    2130969303,
    2130969304,
    2130969305,
    2130969306,
    2130969307,
    2130969308,
    2130969309,
    2130969310,
    2130969311,
    2130969312,
    2130969313,
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969350,
    2130969351,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969364,
    2130969375,
    2130969544,
    2130969545,
    2130969597,
    2130969606,
    2130969618,
    2130969649,
    2130969650,
    2130969651,
    2130970017,
    2130970019,
    2130970021,
    2130970099,
  };
    // One hundred fifteen ids. Index 0 matches attrIdsGroup52, but index 1 is 16842965 where
    // attrIdsGroup52 has 16842960. Positions from the two tables can't be swapped, even where long
    // stretches of ids match later on.
    attrIdsGroup53 = new int[] {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16842996,
    16842997,
    16842998,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843701,
    16843702,
    16843840,
    16844091,
    16844092,
    2130968696,
    2130968697,
    2130968698,
    2130968773,
    2130968813,
    2130968814,
    2130968815,
    2130968816,
    2130968817,
    2130968917,
    2130968920,
    2130968921,
    2130969140,
    2130969141,
    2130969142,
    2130969143,
    2130969144,
    2130969145,
    2130969146,
    2130969147,
    2130969148,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969181,
    2130969294,
    2130969303,
    2130969304,
    2130969305,
    2130969306,
    2130969307,
    2130969308,
    2130969309,
    2130969310,
    2130969311,
    2130969312,
    2130969313,
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969350,
    2130969351,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969364,
    2130969369,
    2130969375,
  };
    attrIdsGroup54 = new int[] {
    2130969660,
    2130969661,
    2130969662,
    2130969663,
  };
    attrIdsGroup55 = new int[] {
    2130968923,
    2130969611,
  };
    // One hundred eight ids. This array follows attrIdsGroup52 up to index 33 and then differs. It
    // drops ids such as 2130968921 and several in the 2130969306 to 2130969312 range, so each
    // later shared id sits at a lower index than in attrIdsGroup52.
    attrIdsGroup56 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968637,
    2130968640,
    2130968696,
    2130968697,
    2130968698,
    2130968773,
    2130968920,
    2130969028,
    2130969140,
    2130969141,
    2130969142,
    2130969143,
    2130969144,
    2130969145,
    2130969146,
    2130969147,
    2130969148,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969181,
    2130969303,
    2130969304,
    2130969305,
    2130969309,
    2130969313,
    2130969314,
    2130969315,
    2130969318,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969332,
    2130969337,
    2130969338,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969350,
    2130969351,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969364,
    2130969375,
    2130969544,
    2130969545,
    2130969546,
    2130969597,
    2130969606,
    2130969618,
    2130969649,
    2130969650,
    2130969651,
    2130970017,
    2130970019,
    2130970021,
    2130970099,
  };
    // One hundred twenty-two ids. It inserts 16843189 and 16843190 at indexes 13 and 14, right
    // after 16843072. Every shared id after them moves up by two compared with attrIdsGroup52. For
    // example, 16843551 is index 13 in attrIdsGroup52 and index 15 here.
    attrIdsGroup57 = new int[] {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968637,
    2130968640,
    2130968696,
    2130968697,
    2130968698,
    2130968773,
    2130968916,
    2130968920,
    2130968921,
    2130968998,
    2130969028,
    2130969140,
    2130969141,
    2130969142,
    2130969143,
    2130969144,
    2130969145,
    2130969146,
    2130969147,
    2130969148,
    2130969149,
    2130969150,
    2130969151,
    2130969152,
    2130969154,
    2130969155,
    2130969156,
    2130969157,
    2130969158,
    2130969181,
    2130969303,
    2130969304,
    2130969305,
    2130969306,
    2130969307,
    2130969308,
    2130969309,
    2130969310,
    2130969311,
    2130969312,
    2130969313,
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319,
    2130969320,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969337,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969350,
    2130969351,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969364,
    2130969375,
    2130969544,
    2130969545,
    2130969597,
    2130969606,
    2130969618,
    2130969651,
    2130970019,
    2130970021,
  };
    attrIdsGroup58 = new int[] {
    2130969283,
    2130969807,
  };
    // Seven ids, starting with the same 16842931 that is all of attrIdsGroup2. The three ids
    // 2130969298 to 2130969300 follow at indexes 1 to 3.
    attrIdsGroup59 = new int[] {
    16842931,
    2130969298,
    2130969299,
    2130969300,
    2130969349,
    2130969362,
    2130969363,
  };
    attrIdsGroup60 = new int[] {
    2130968650,
    2130968968,
    2130968969,
    2130968970,
    2130968971,
    2130968972,
    2130968973,
    2130968975,
    2130968976,
    2130968977,
    2130969490,
  };
    attrIdsGroup61 = new int[] {
    2130968826,
    2130969936,
  };
    // Fourteen ids. attrIdsGroup100 contains all of them but inserts 2130968941 at index 5, so
    // 2130969612 is index 5 here and index 6 there. attrIdsGroup156 inserts 2130968642 at index 2,
    // which moves 2130968694 from index 2 here to index 3 there.
    attrIdsGroup62 = new int[] {
    2130968619,
    2130968620,
    2130968694,
    2130968695,
    2130968734,
    2130969612,
    2130969613,
    2130969691,
    2130969692,
    2130969693,
    2130969694,
    2130969695,
    2130970004,
    2130970078,
  };
    // Holds only 16842755, the same single id as attrIdsGroup84. The two are distinct objects with
    // equal contents, and index 0 is the only valid position in each.
    attrIdsGroup63 = new int[] {
    16842755,
  };
    attrIdsGroup64 = new int[] {
    16843250,
    16843251,
    16843252,
    16843253,
    16843254,
    16843255,
    2130969001,
    2130969002,
    2130969003,
    2130969007,
    2130969558,
    2130969628,
  };
    attrIdsGroup65 = new int[] {
    2130969021,
    2130969603,
    2130969873,
  };
    attrIdsGroup66 = new int[] {
    2130969022,
    2130969023,
    2130969024,
  };
    attrIdsGroup67 = new int[] {
    2130968647,
    2130968648,
    2130968693,
    2130968850,
    2130969034,
    2130969177,
    2130969771,
    2130969947,
  };
    attrIdsGroup68 = new int[] {
    2130968675,
    2130969209,
    2130969873,
  };
    // The single id 2130969052 is shared with many larger tables, for example index 12 of
    // attrIdsGroup1 and index 3 of attrIdsGroup14. With this array alone, that attribute's value
    // comes back at index 0.
    attrIdsGroup69 = new int[] {
    2130969052,
  };
    // Its only id, 2130970086, is the last entry, index 4, of attrIdsGroup105.
    attrIdsGroup70 = new int[] {
    2130970086,
  };
    attrIdsGroup71 = new int[] {
    2130969976,
    2130970090,
  };
    attrIdsGroup72 = new int[] {
    2130968841,
    2130969052,
    2130969098,
    2130969099,
    2130969191,
    2130969738,
    2130969753,
  };
    // Two ids. attrIdsGroup77 holds just the first of them, so both arrays put 2130968699 at index
    // 0. Only this one has index 1.
    attrIdsGroup73 = new int[] {
    2130968699,
    2130968700,
  };
    attrIdsGroup74 = new int[] {
    2130968627,
    2130968628,
    2130969012,
    2130969013,
    2130969014,
    2130969123,
    2130969124,
    2130969278,
    2130969463,
    2130969734,
    2130969735,
    2130969736,
  };
    attrIdsGroup75 = new int[] {
    2130969297,
    2130969352,
    2130969353,
    2130969354,
    2130969365,
    2130969366,
    2130969367,
    2130969368,
    2130969370,
    2130969374,
  };
    attrIdsGroup76 = new int[] {
    16842766,
    2130968673,
    2130968674,
    2130968714,
    2130969052,
    2130969072,
    2130969113,
    2130969114,
    2130969191,
    2130969208,
    2130969462,
    2130969643,
    2130969674,
    2130969712,
    2130969720,
    2130969738,
    2130970083,
  };
    attrIdsGroup77 = new int[] {
    2130968699,
  };
    attrIdsGroup78 = new int[] {
    2130969268,
    2130969382,
  };
    attrIdsGroup79 = new int[] {
    2130969161,
    2130969162,
    2130969163,
    2130969164,
    2130969165,
    2130969166,
    2130969167,
  };
    attrIdsGroup80 = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969159,
    2130969168,
    2130969169,
    2130969170,
    2130970058,
  };
    attrIdsGroup81 = new int[] {
    16843017,
    16843264,
    2130969174,
  };
    // Three ids. attrIdsGroup83 keeps the first and third, so 16842961 is index 2 here and index 1
    // there. 16842960 has no slot in attrIdsGroup83 at all.
    attrIdsGroup82 = new int[] {
    16842755,
    16842960,
    16842961,
  };
    attrIdsGroup83 = new int[] {
    16842755,
    16842961,
  };
    attrIdsGroup84 = new int[] {
    16842755,
  };
    attrIdsGroup85 = new int[] {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051,
  };
    // Index 0, 16843173, is also index 0 of attrIdsGroup50 and index 2 of attrIdsGroup145. Index
    // 1, 16844052, follows the run of small ids that closes attrIdsGroup85.
    attrIdsGroup86 = new int[] {
    16843173,
    16844052,
  };
    attrIdsGroup87 = new int[] {
    2130969990,
  };
    attrIdsGroup88 = new int[] {
    2130968635,
    2130968711,
    2130968733,
    2130968939,
    2130968961,
    2130969226,
    2130969227,
    2130969228,
    2130969230,
    2130969579,
    2130969677,
    2130969678,
    2130969680,
    2130970102,
  };
    attrIdsGroup89 = new int[] {
    2130969404,
    2130969405,
    2130969406,
    2130969581,
    2130969583,
    2130969584,
    2130969586,
    2130969588,
  };
    attrIdsGroup90 = new int[] {
    2130969031,
    2130969931,
    2130969938,
  };
    // Nineteen ids. The first ten run 16843551 to 16843560 with none skipped, so index i holds
    // 16843551 plus i for i from 0 to 9.
    attrIdsGroup91 = new int[] {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968967,
    2130969176,
    2130969544,
    2130969546,
    2130970017,
    2130970019,
    2130970021,
  };
    // Twenty-one ids, the same as attrIdsGroup97 up to index 15. After that, this array has
    // 2130970104 to 2130970108 at indexes 16 to 20, and attrIdsGroup97 has 2130970103 to
    // 2130970107. So 2130970104 is index 16 here and index 17 there.
    attrIdsGroup92 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968967,
    2130969176,
    2130969544,
    2130969546,
    2130970019,
    2130970021,
    2130970104,
    2130970105,
    2130970106,
    2130970107,
    2130970108,
  };
    // attrIdsGroup93, attrIdsGroup94 and attrIdsGroup95 are all empty, with length 0. Each
    // creation makes a separate object, so none of them is the same object as another empty array
    // in this class.
    attrIdsGroup93 = new int[] {
  };
    attrIdsGroup94 = new int[] {
  };
    attrIdsGroup95 = new int[] {
  };
    attrIdsGroup96 = new int[] {
    2130968967,
    2130969028,
    2130969176,
    2130969281,
    2130969546,
    2130969597,
    2130969599,
    2130969600,
    2130969601,
    2130969602,
    2130969765,
    2130970019,
  };
    attrIdsGroup97 = new int[] {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968967,
    2130969176,
    2130969544,
    2130969546,
    2130970019,
    2130970021,
    2130970103,
    2130970104,
    2130970105,
    2130970106,
    2130970107,
  };
    attrIdsGroup98 = new int[] {
    2130969176,
    2130969546,
    2130969547,
    2130969548,
    2130969566,
    2130969568,
    2130969569,
    2130970023,
    2130970024,
    2130970025,
    2130970096,
    2130970097,
    2130970098,
  };
    // Seventy-six ids. Unlike attrIdsGroup52, it begins 16842948 followed directly by 16842996,
    // without 16842960 and 16842972. The small-id part is therefore nine entries long, indexes 0
    // to 8, and 2130968696 begins at index 9.
    attrIdsGroup99 = new int[] {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968696,
    2130968697,
    2130968698,
    2130968773,
    2130968920,
    2130968921,
    2130969181,
    2130969303,
    2130969304,
    2130969305,
    2130969306,
    2130969307,
    2130969308,
    2130969309,
    2130969310,
    2130969311,
    2130969312,
    2130969313,
    2130969314,
    2130969315,
    2130969316,
    2130969317,
    2130969318,
    2130969319,
    2130969320,
    2130969321,
    2130969322,
    2130969323,
    2130969324,
    2130969325,
    2130969326,
    2130969327,
    2130969328,
    2130969329,
    2130969330,
    2130969331,
    2130969332,
    2130969333,
    2130969334,
    2130969335,
    2130969336,
    2130969338,
    2130969339,
    2130969340,
    2130969341,
    2130969342,
    2130969343,
    2130969344,
    2130969345,
    2130969346,
    2130969347,
    2130969348,
    2130969350,
    2130969351,
    2130969355,
    2130969356,
    2130969357,
    2130969358,
    2130969359,
    2130969360,
    2130969361,
    2130969364,
    2130969375,
    2130969461,
    2130969467,
    2130969493,
    2130969497,
  };
    attrIdsGroup100 = new int[] {
    2130968619,
    2130968620,
    2130968694,
    2130968695,
    2130968734,
    2130968941,
    2130969612,
    2130969613,
    2130969670,
    2130969691,
    2130969692,
    2130969693,
    2130969694,
    2130969695,
    2130969745,
    2130969746,
    2130969747,
    2130969748,
    2130969749,
    2130969751,
    2130969969,
    2130970004,
    2130970078,
  };
    attrIdsGroup101 = new int[] {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130969010,
    2130969018,
    2130969486,
    2130969737,
  };
    attrIdsGroup102 = new int[] {
    16842931,
    16842996,
    16842997,
    16843137,
  };
    attrIdsGroup103 = new int[] {
    2130969231,
    2130969235,
  };
    attrIdsGroup104 = new int[] {
    16843436,
    16843437,
  };
    // Five ids. attrIdsGroup137 holds exactly the first four, so indexes 0 to 3 mean the same in
    // both. Index 4, 2130970086, exists only here, and it is also the single id of attrIdsGroup70.
    attrIdsGroup105 = new int[] {
    16842930,
    16843256,
    2130969074,
    2130969075,
    2130970086,
  };
    attrIdsGroup106 = new int[] {
    2130968810,
    2130969223,
    2130969224,
  };
    attrIdsGroup107 = new int[] {
    2130968665,
    2130968666,
    2130968667,
    2130968668,
    2130968673,
  };
    attrIdsGroup108 = new int[] {
    2130969409,
    2130969410,
    2130969411,
    2130969412,
    2130969413,
    2130969414,
  };
    attrIdsGroup109 = new int[] {
    16843296,
    16843916,
    2130969042,
    2130969757,
    2130969758,
    2130969759,
    2130969760,
  };
    attrIdsGroup110 = new int[] {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968673,
    2130968674,
    2130968949,
    2130969052,
    2130969209,
    2130969212,
    2130969213,
    2130969214,
    2130969217,
    2130969218,
    2130969674,
    2130969712,
    2130969720,
    2130969810,
    2130969811,
    2130969991,
  };
    attrIdsGroup111 = new int[] {
    16842766,
    2130968779,
    2130969709,
    2130969764,
  };
    attrIdsGroup112 = new int[] {
    16843277,
    2130968673,
    2130968981,
    2130968982,
    2130968983,
    2130968984,
    2130969561,
    2130969656,
    2130970124,
    2130970125,
    2130970126,
  };
    attrIdsGroup113 = new int[] {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969249,
    2130969261,
    2130969262,
    2130969269,
    2130969270,
    2130969275,
  };
    // Eighteen consecutive ids, 2130969468 to 2130969485, with none skipped. Index i is 2130969468
    // plus i, so the last index, 17, holds 2130969485.
    attrIdsGroup114 = new int[] {
    2130969468,
    2130969469,
    2130969470,
    2130969471,
    2130969472,
    2130969473,
    2130969474,
    2130969475,
    2130969476,
    2130969477,
    2130969478,
    2130969479,
    2130969480,
    2130969481,
    2130969482,
    2130969483,
    2130969484,
    2130969485,
  };
    attrIdsGroup115 = new int[] {
    16843237,
    2130968756,
    2130968781,
    2130968783,
    2130968784,
    2130968785,
    2130968786,
    2130969674,
    2130969712,
    2130969720,
    2130969801,
    2130969810,
    2130969811,
  };
    attrIdsGroup116 = new int[] {
    16843015,
    2130968740,
    2130968742,
    2130968744,
    2130968745,
    2130968751,
    2130968772,
    2130968788,
    2130969076,
    2130969083,
    2130970085,
  };
    attrIdsGroup117 = new int[] {
    2130969802,
    2130969803,
  };
    attrIdsGroup118 = new int[] {
    2130969011,
    2130969016,
    2130969017,
    2130969019,
    2130969291,
  };
    // Two ids that both appear in attrIdsGroup116: 2130968751 at index 5 there and 2130970085 at
    // index 10. Here they are indexes 0 and 1, and attrIdsGroup203 holds 2130970085 alone at index
    // 0.
    attrIdsGroup119 = new int[] {
    2130968751,
    2130970085,
  };
    // The adjacent pair 2130969712 and 2130969720 on its own. In attrIdsGroup29 the same pair is
    // at indexes 3 and 4, and in attrIdsGroup211 at indexes 62 and 63.
    attrIdsGroup120 = new int[] {
    2130969712,
    2130969720,
  };
    attrIdsGroup121 = new int[] {
    2130969950,
    2130969951,
    2130969952,
    2130969953,
    2130970010,
    2130970011,
    2130970012,
  };
    // Three ids. attrIdsGroup123 differs only at index 0, 16842804 against 16843958 here, so
    // indexes 1 and 2 point to the same ids in both arrays.
    attrIdsGroup122 = new int[] {
    16843958,
    16844159,
    2130969381,
  };
    attrIdsGroup123 = new int[] {
    16842804,
    16844159,
    2130969381,
  };
    attrIdsGroup124 = new int[] {
    2130968673,
    2130968829,
    2130969282,
  };
    attrIdsGroup125 = new int[] {
    2130969400,
    2130969402,
    2130969554,
    2130969819,
    2130969974,
  };
    attrIdsGroup126 = new int[] {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232,
  };
    // Twenty-three ids. Index 13 holds 2130968592, the id that attrIdsGroup22 skips in its
    // otherwise unbroken run. The small ids fill indexes 0 to 12 in rising order.
    attrIdsGroup127 = new int[] {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968592,
    2130968612,
    2130968614,
    2130968634,
    2130968924,
    2130969217,
    2130969218,
    2130969564,
    2130969731,
    2130969999,
  };
    attrIdsGroup128 = new int[] {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969642,
    2130969812,
  };
    attrIdsGroup129 = new int[] {
    2130969498,
    2130969499,
    2130969500,
    2130969501,
    2130969502,
    2130969503,
  };
    attrIdsGroup130 = new int[] {
    2130968637,
    2130968640,
    2130969028,
    2130969543,
    2130969545,
    2130969597,
    2130969649,
    2130969650,
    2130969651,
    2130970019,
  };
    // Eight consecutive ids, 2130969533 to 2130969540, so index i holds 2130969533 plus i, and
    // index 7 is the last.
    attrIdsGroup131 = new int[] {
    2130969533,
    2130969534,
    2130969535,
    2130969536,
    2130969537,
    2130969538,
    2130969539,
    2130969540,
  };
    attrIdsGroup132 = new int[] {
    2130969567,
    2130969570,
  };
    attrIdsGroup133 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842927,
    16843087,
    16843108,
    16843692,
    16844085,
    2130968712,
    2130968713,
    2130969685,
    2130969912,
    2130969913,
    2130969914,
    2130969915,
    2130969916,
    2130969932,
    2130969933,
    2130969934,
    2130969935,
    2130969942,
    2130969943,
    2130969944,
    2130969945,
  };
    attrIdsGroup134 = new int[] {
    2130968644,
    2130968964,
    2130969294,
    2130969504,
    2130969544,
    2130969739,
  };
    attrIdsGroup135 = new int[] {
    2130968986,
    2130969295,
  };
    attrIdsGroup136 = new int[] {
    2130969870,
    2130969871,
    2130969872,
  };
    attrIdsGroup137 = new int[] {
    16842930,
    16843256,
    2130969074,
    2130969075,
  };
    attrIdsGroup138 = new int[] {
    16842960,
    2130968999,
    2130969073,
    2130969086,
    2130969292,
    2130969619,
    2130969620,
    2130969621,
    2130969622,
    2130969623,
    2130969672,
  };
    attrIdsGroup139 = new int[] {
    16842755,
    16843245,
    2130968646,
    2130969562,
  };
    attrIdsGroup140 = new int[] {
    16844014,
    2130968578,
    2130969491,
    2130970082,
  };
    attrIdsGroup141 = new int[] {
    2130969789,
  };
    attrIdsGroup142 = new int[] {
    2130969551,
  };
    attrIdsGroup143 = new int[] {
    2130968988,
  };
    attrIdsGroup144 = new int[] {
    2130969180,
  };
    attrIdsGroup145 = new int[] {
    16843093,
    16843097,
    16843173,
    2130969403,
    2130969712,
  };
    attrIdsGroup146 = new int[] {
    2130968615,
    2130968673,
    2130969052,
    2130969247,
    2130969248,
    2130969253,
    2130969254,
    2130969258,
    2130969259,
    2130969260,
    2130969272,
    2130969273,
    2130969274,
    2130969275,
    2130969288,
    2130969487,
  };
    attrIdsGroup147 = new int[] {
    2130969184,
    2130969256,
    2130969489,
    2130969581,
    2130969586,
    2130969588,
    2130969712,
    2130969720,
  };
    attrIdsGroup148 = new int[] {
    16842931,
    16842964,
    16842973,
    16843039,
    2130968717,
    2130969016,
    2130969017,
    2130969040,
    2130969052,
    2130969184,
    2130969248,
    2130969250,
    2130969252,
    2130969253,
    2130969254,
    2130969255,
    2130969260,
    2130969261,
    2130969262,
    2130969263,
    2130969264,
    2130969265,
    2130969266,
    2130969267,
    2130969271,
    2130969273,
    2130969275,
    2130969276,
    2130969487,
    2130969712,
    2130969720,
    2130969813,
    2130969814,
    2130969815,
    2130969816,
    2130970000,
  };
    attrIdsGroup149 = new int[] {
    16842753,
    16842960,
    2130969679,
  };
    attrIdsGroup150 = new int[] {
    2130968669,
  };
    attrIdsGroup151 = new int[] {
    2130968825,
    2130969868,
  };
    attrIdsGroup152 = new int[] {
    2130968652,
    2130969025,
    2130969026,
    2130969027,
    2130969379,
    2130969457,
    2130969466,
    2130969549,
    2130969559,
    2130969572,
    2130969676,
    2130969781,
    2130969782,
    2130969783,
    2130969784,
    2130969785,
    2130970001,
    2130970002,
    2130970003,
  };
    attrIdsGroup153 = new int[] {
    2130968962,
    2130968963,
    2130969058,
    2130969239,
    2130970080,
  };
    attrIdsGroup154 = new int[] {
    2130969380,
  };
    attrIdsGroup155 = new int[] {
    2130969614,
  };
    attrIdsGroup156 = new int[] {
    2130968619,
    2130968620,
    2130968642,
    2130968694,
    2130968695,
    2130968734,
    2130968941,
    2130969612,
    2130969613,
    2130969670,
    2130969691,
    2130969692,
    2130969693,
    2130969694,
    2130969695,
    2130969745,
    2130969746,
    2130969747,
    2130969748,
    2130969749,
    2130969750,
    2130969751,
    2130969752,
    2130969969,
    2130970004,
    2130970078,
  };
    attrIdsGroup157 = new int[] {
    2130969615,
    2130969616,
  };
    attrIdsGroup158 = new int[] {
    2130968619,
    2130968620,
    2130968642,
    2130968649,
    2130968661,
    2130968694,
    2130968695,
    2130968734,
    2130968941,
    2130968994,
    2130969197,
    2130969198,
    2130969279,
    2130969612,
    2130969613,
    2130969617,
    2130969670,
    2130969671,
    2130969691,
    2130969692,
    2130969693,
    2130969694,
    2130969695,
    2130969744,
    2130969749,
    2130969750,
    2130969751,
    2130969752,
    2130969754,
    2130969830,
    2130969969,
    2130970004,
    2130970078,
    2130970087,
    2130970088,
  };
    attrIdsGroup159 = new int[] {
    16843126,
    16843465,
    2130969578,
  };
    attrIdsGroup160 = new int[] {
    2130969798,
  };
    // Thirty-six ids, with indexes 0 to 35. The first sixteen are small ids, and 2130968629 begins
    // at index 16.
    attrIdsGroup161 = new int[] {
    16842754,
    16842765,
    16842766,
    16842994,
    16843233,
    16843238,
    16843240,
    16843241,
    16843242,
    16843243,
    16843244,
    16843245,
    16843246,
    16843491,
    16844124,
    16844129,
    2130968629,
    2130968631,
    2130968993,
    2130968997,
    2130969057,
    2130969060,
    2130969175,
    2130969209,
    2130969215,
    2130969246,
    2130969280,
    2130969293,
    2130969574,
    2130969605,
    2130969705,
    2130969728,
    2130969763,
    2130969827,
    2130969973,
    2130970109,
  };
    // Has the same four ids in the same order as attrIdsGroup163, but as a separate object.
    // Changing an element of one leaves the other unchanged.
    attrIdsGroup162 = new int[] {
    16842994,
    16843049,
    16843050,
    2130968630,
  };
    attrIdsGroup163 = new int[] {
    16842994,
    16843049,
    16843050,
    2130968630,
  };
    attrIdsGroup164 = new int[] {
    16843239,
    2130969240,
    2130969575,
  };
    attrIdsGroup165 = new int[] {
    16843039,
    16843040,
    2130969461,
    2130969467,
  };
    attrIdsGroup166 = new int[] {
    2130968774,
    2130969004,
    2130969045,
    2130969050,
    2130969630,
    2130969631,
    2130969632,
    2130969633,
    2130969634,
    2130969635,
    2130969636,
    2130969637,
    2130969638,
    2130969703,
    2130969833,
    2130969834,
  };
    attrIdsGroup167 = new int[] {
    2130969210,
    2130969214,
  };
    // Its single id, 2130969603, is index 1 of attrIdsGroup65, which places 2130969021 before it.
    attrIdsGroup168 = new int[] {
    2130969603,
  };
    attrIdsGroup169 = new int[] {
    16842972,
    16843551,
    2130969337,
    2130969544,
    2130970099,
  };
    attrIdsGroup170 = new int[] {
    2130969437,
  };
    attrIdsGroup171 = new int[] {
    2130969495,
    2130970091,
  };
    attrIdsGroup172 = new int[] {
    2130969580,
    2130969587,
  };
    attrIdsGroup173 = new int[] {
    2130969195,
    2130969196,
    2130969573,
    2130970059,
    2130970061,
    2130970100,
  };
    attrIdsGroup174 = new int[] {
    16842948,
    16842987,
    16842993,
    2130969115,
    2130969116,
    2130969117,
    2130969118,
    2130969119,
    2130969296,
    2130969673,
    2130969770,
    2130969787,
  };
    attrIdsGroup175 = new int[] {
    2130969046,
    2130969069,
    2130969674,
    2130969675,
    2130969797,
    2130969811,
  };
    attrIdsGroup176 = new int[] {
    2130969241,
  };
    attrIdsGroup177 = new int[] {
    2130969681,
    2130969682,
    2130969683,
    2130969684,
  };
    attrIdsGroup178 = new int[] {
    2130968706,
  };
    attrIdsGroup179 = new int[] {
    16842804,
    16843087,
    16843088,
    2130968673,
    2130968987,
    2130968990,
    2130969052,
    2130969172,
    2130969192,
    2130969554,
    2130969810,
    2130969811,
    2130969972,
  };
    attrIdsGroup180 = new int[] {
    2130969219,
    2130969229,
    2130969939,
  };
    attrIdsGroup181 = new int[] {
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130968638,
    2130968639,
    2130968654,
    2130968662,
    2130968673,
    2130968831,
    2130968914,
    2130968989,
    2130969179,
    2130969184,
    2130969192,
    2130969220,
    2130969293,
    2130969652,
    2130969653,
    2130969696,
    2130969697,
    2130969698,
    2130969817,
    2130969826,
    2130970084,
    2130970101,
  };
    attrIdsGroup182 = new int[] {
    2130969201,
  };
    attrIdsGroup183 = new int[] {
    16842994,
    16843062,
    2130968622,
    2130969492,
    2130969702,
    2130969740,
    2130970081,
  };
    attrIdsGroup184 = new int[] {
    2130969985,
  };
    attrIdsGroup185 = new int[] {
    2130968944,
    2130968945,
    2130968946,
    2130968947,
    2130968948,
    2130968950,
    2130968951,
    2130968952,
    2130968953,
    2130968954,
  };
    attrIdsGroup186 = new int[] {
    2130968931,
    2130968932,
    2130968933,
    2130968934,
    2130968935,
    2130968936,
    2130968937,
    2130969712,
    2130969720,
    2130969810,
    2130969811,
  };
    attrIdsGroup187 = new int[] {
    16843039,
    16843040,
    16843840,
    2130968673,
    2130968701,
    2130968943,
    2130969712,
    2130969720,
  };
    attrIdsGroup188 = new int[] {
    2130968747,
    2130968893,
    2130969687,
  };
    attrIdsGroup189 = new int[] {
    2130969407,
    2130969408,
    2130969723,
    2130969724,
    2130969725,
    2130969726,
    2130969741,
  };
    attrIdsGroup190 = new int[] {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969182,
    2130969183,
    2130969286,
    2130969287,
    2130969496,
    2130969948,
    2130969949,
    2130969954,
    2130969955,
    2130969956,
    2130969960,
    2130969961,
    2130969962,
    2130969966,
    2130969967,
    2130969968,
    2130970006,
    2130970007,
    2130970008,
    2130970013,
  };
    attrIdsGroup191 = new int[] {
    2130969767,
    2130969768,
    2130969769,
  };
    attrIdsGroup192 = new int[] {
    16843039,
    2130968613,
    2130968641,
    2130968670,
    2130968673,
    2130968674,
    2130969052,
    2130969458,
    2130969712,
    2130969720,
  };
    attrIdsGroup193 = new int[] {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969626,
  };
    attrIdsGroup194 = new int[] {
    2130969774,
  };
    attrIdsGroup195 = new int[] {
    2130969644,
    2130969700,
    2130969701,
  };
    attrIdsGroup196 = new int[] {
    2130968823,
    2130969120,
    2130969121,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
  };
    attrIdsGroup197 = new int[] {
    2130969607,
    2130969776,
    2130969777,
    2130969778,
    2130969779,
  };
    attrIdsGroup198 = new int[] {
    16842960,
    2130968922,
  };
    attrIdsGroup199 = new int[] {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533,
  };
    attrIdsGroup200 = new int[] {
    16843161,
  };
    attrIdsGroup201 = new int[] {
    2130968992,
  };
    attrIdsGroup202 = new int[] {
    16843044,
    16843045,
    16843074,
    2130969742,
    2130969780,
    2130969831,
    2130969832,
    2130969836,
    2130969957,
    2130969958,
    2130969959,
    2130970005,
    2130970015,
    2130970016,
  };
    attrIdsGroup203 = new int[] {
    2130970085,
  };
    // Same ten ids and order as attrIdsGroup205, and a superset of attrIdsGroup38. The two equal
    // arrays are distinct objects, so == between them is false even though every element matches.
    attrIdsGroup204 = new int[] {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,
    2130969008,
    2130969828,
    2130969829,
    2130969837,
    2130969838,
  };
    attrIdsGroup205 = new int[] {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,
    2130969008,
    2130969828,
    2130969829,
    2130969837,
    2130969838,
  };
    attrIdsGroup206 = new int[] {
    16842754,
    16842994,
    16843087,
  };
    // Twenty-seven ids from 2130969839 to 2130969867, without 2130969861 and 2130969864. Index i
    // is 2130969839 plus i only up to index 21, which holds 2130969860. Index 22 is 2130969862,
    // and indexes 24 to 26 hold 2130969865 to 2130969867.
    attrIdsGroup207 = new int[] {
    2130969839,
    2130969840,
    2130969841,
    2130969842,
    2130969843,
    2130969844,
    2130969845,
    2130969846,
    2130969847,
    2130969848,
    2130969849,
    2130969850,
    2130969851,
    2130969852,
    2130969853,
    2130969854,
    2130969855,
    2130969856,
    2130969857,
    2130969858,
    2130969859,
    2130969860,
    2130969862,
    2130969863,
    2130969865,
    2130969866,
    2130969867,
  };
    attrIdsGroup208 = new int[] {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969160,
    2130969169,
    2130969874,
    2130969930,
  };
    attrIdsGroup209 = new int[] {
    16842901,
    16842902,
    16842903,
    16843087,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    2130968712,
    2130968713,
    2130969921,
    2130969932,
    2130969933,
  };
    attrIdsGroup210 = new int[] {
    2130969925,
  };
    // Seventy-four ids. Indexes 0 to 6 are small ids, and 2130968722 to 2130968732 fill indexes 7
    // to 17. Counting through the later runs places 2130969712 at index 62, 2130969720 at index
    // 63, and the last id, 2130969825, at index 73.
    attrIdsGroup211 = new int[] {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968722,
    2130968723,
    2130968724,
    2130968725,
    2130968726,
    2130968727,
    2130968728,
    2130968729,
    2130968730,
    2130968731,
    2130968732,
    2130968955,
    2130968956,
    2130968957,
    2130968958,
    2130968959,
    2130968960,
    2130968965,
    2130968966,
    2130969061,
    2130969062,
    2130969063,
    2130969064,
    2130969065,
    2130969066,
    2130969067,
    2130969068,
    2130969077,
    2130969078,
    2130969079,
    2130969080,
    2130969081,
    2130969082,
    2130969084,
    2130969085,
    2130969089,
    2130969186,
    2130969187,
    2130969188,
    2130969189,
    2130969199,
    2130969200,
    2130969202,
    2130969203,
    2130969592,
    2130969593,
    2130969594,
    2130969595,
    2130969596,
    2130969608,
    2130969609,
    2130969610,
    2130969639,
    2130969640,
    2130969641,
    2130969712,
    2130969720,
    2130969790,
    2130969791,
    2130969792,
    2130969793,
    2130969794,
    2130969795,
    2130969796,
    2130969823,
    2130969824,
    2130969825,
  };
    attrIdsGroup212 = new int[] {
    2130969940,
    2130969941,
  };
    attrIdsGroup213 = new int[] {
    2130969285,
    2130970089,
  };
    attrIdsGroup214 = new int[] {
    16842804,
    2130969070,
    2130969071,
  };
    attrIdsGroup215 = new int[] {
    2130968991,
    2130969686,
  };
    // Thirty-two consecutive ids, 2130970026 to 2130970057, with no gaps. Index i is 2130970026
    // plus i, so index 10 holds 2130970036 and index 31 holds 2130970057.
    attrIdsGroup216 = new int[] {
    2130970026,
    2130970027,
    2130970028,
    2130970029,
    2130970030,
    2130970031,
    2130970032,
    2130970033,
    2130970034,
    2130970035,
    2130970036,
    2130970037,
    2130970038,
    2130970039,
    2130970040,
    2130970041,
    2130970042,
    2130970043,
    2130970044,
    2130970045,
    2130970046,
    2130970047,
    2130970048,
    2130970049,
    2130970050,
    2130970051,
    2130970052,
    2130970053,
    2130970054,
    2130970055,
    2130970056,
    2130970057,
  };
    attrIdsGroup217 = new int[] {
    16842927,
    16843072,
    2130968741,
    2130968839,
    2130968840,
    2130968925,
    2130968926,
    2130968927,
    2130968928,
    2130968929,
    2130968930,
    2130969399,
    2130969401,
    2130969459,
    2130969487,
    2130969552,
    2130969553,
    2130969626,
    2130969818,
    2130969820,
    2130969821,
    2130969973,
    2130969978,
    2130969979,
    2130969980,
    2130969981,
    2130969982,
    2130969983,
    2130969986,
    2130969987,
  };
    attrIdsGroup218 = new int[] {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968673,
  };
    attrIdsGroup219 = new int[] {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130970017,
  };
    attrIdsGroup220 = new int[] {
    16842960,
    2130968660,
    2130968918,
    2130968919,
    2130969046,
    2130969295,
    2130969541,
    2130969597,
    2130969788,
    2130970018,
    2130970020,
  };
    attrIdsGroup221 = new int[] {
    2130968922,
    2130969665,
    2130969666,
    2130969667,
    2130969668,
  };
    attrIdsGroup222 = new int[] {
    16842752,
    16842970,
    2130969582,
    2130969585,
    2130969946,
  };
    attrIdsGroup223 = new int[] {
    16842964,
    2130968673,
    2130968674,
  };
    // Its single id, 16842948, is index 0 of attrIdsGroup52, 53, 56, 57, 99 and 174, and index 1
    // of attrIdsGroup101.
    attrIdsGroup224 = new int[] {
    16842948,
  };
    attrIdsGroup225 = new int[] {
    16842960,
    16842994,
    16842995,
  };
    attrIdsGroup226 = new int[] {
    16842960,
    2130968576,
    2130968577,
    2130968824,
    2130969046,
    2130969221,
    2130969222,
    2130969541,
    2130969546,
    2130969571,
    2130969597,
    2130969711,
    2130970018,
    2130970079,
    2130970095,
  };
    attrIdsGroup227 = new int[] {
    2130968917,
  };
    // Three consecutive ids, 2130970062 to 2130970064. attrIdsGroup229 starts at 2130970065, so
    // the two arrays together cover an unbroken run, although each has its own indexes starting
    // from 0.
    attrIdsGroup228 = new int[] {
    2130970062,
    2130970063,
    2130970064,
  };
    // The last array the static block builds: thirteen consecutive ids, 2130970065 to 2130970077.
    // Index i holds 2130970065 plus i, and index 12 is 2130970077.
    attrIdsGroup229 = new int[] {
    2130970065,
    2130970066,
    2130970067,
    2130970068,
    2130970069,
    2130970070,
    2130970071,
    2130970072,
    2130970073,
    2130970074,
    2130970075,
    2130970076,
    2130970077,
  };
  }

}
