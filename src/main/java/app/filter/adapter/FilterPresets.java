/*
 * Builds fixed, ordered catalogues of curve-filter presets, each pairing a CurveType constant with
 * a raw resource from the app's R class. Callers reach one shared FilterPresets object through
 * getInstance. Each list method then allocates and fills a fresh ArrayList on every call, so a
 * caller may change the returned list without affecting later calls. The string ids and the zero
 * contour passed to FilterPreset are not kept by its constructor, so only the curve and resource
 * of each entry reach the caller.
 */
package app.filter.adapter;

import app.filter.CurveType;
import com.draronor.babyboykidsphotosuit.vq1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state apart from the singleton field. The implicit public no-argument constructor means
 * new FilterPresets() also works and yields lists with the same content as the shared instance.
 */
public class FilterPresets {

  /**
   * Set lazily by getInstance and never reset here. Being public and non-final, other code can
   * also assign or null it, after which getInstance creates a new object.
   */
  public static FilterPresets instance;

  /**
   * Double-checked lazy creation. The outer null test skips locking once the object exists, and
   * the second test inside the lock stops two threads that both saw null from each building one.
   */
  public static FilterPresets getInstance() {
    if (instance == null) {
      synchronized (FilterPresets.class) {
        if (instance == null)
          instance = new FilterPresets();
      }
    }
    // After the first call, every call returns the same object unless instance has been reassigned
    // elsewhere.
    return instance;
  }


  /**
   * Returns 45 presets with ids "1" to "45". Every entry after the first pairs an ACV_ curve
   * constant with the raw resource of the same name, while the first pairs CurveType.NORMAL with
   * R.raw.afterglow. Only list position, not the id string, survives into FilterPreset.
   */
  public List<FilterPreset> acvPresets() {
    List<FilterPreset> list = new ArrayList<>();
    // This entry sits at index 0, so a caller reading get(0) receives NORMAL as its curve.
    list.add(new FilterPreset("1", CurveType.NORMAL, 0, R.raw.afterglow));
    list.add(new FilterPreset("2", CurveType.ACV_alice_in_wonderland, 0, R.raw.alice_in_wonderland));
    list.add(new FilterPreset("3", CurveType.ACV_ambers, 0, R.raw.ambers));
    list.add(new FilterPreset("4", CurveType.ACV_august_march, 0, R.raw.august_march));
    list.add(new FilterPreset("5", CurveType.ACV_aurora, 0, R.raw.aurora));
    list.add(new FilterPreset("6", CurveType.ACV_blood_orange, 0, R.raw.blood_orange));
    list.add(new FilterPreset("7", CurveType.ACV_blue_poppies, 0, R.raw.blue_poppies));
    list.add(new FilterPreset("8", CurveType.ACV_carousel, 0, R.raw.carousel));
    list.add(new FilterPreset("9", CurveType.ACV_cold_desert, 0, R.raw.cold_desert));
    list.add(new FilterPreset("10", CurveType.ACV_cold_heart, 0, R.raw.cold_heart));
    list.add(new FilterPreset("11", CurveType.ACV_digital_film, 0, R.raw.digital_film));
    list.add(new FilterPreset("12", CurveType.ACV_documentary, 0, R.raw.documentary));
    list.add(new FilterPreset("13", CurveType.ACV_electric, 0, R.raw.electric));

    list.add(new FilterPreset("14", CurveType.ACV_ghosts_in_your_head, 0, R.raw.ghosts_in_your_head));
    list.add(new FilterPreset("15", CurveType.ACV_good_luck_charm, 0, R.raw.good_luck_charm));
    list.add(new FilterPreset("16", CurveType.ACV_green_envy, 0, R.raw.green_envy));
    list.add(new FilterPreset("17", CurveType.ACV_humming_bees, 0, R.raw.humming_bees));
    list.add(new FilterPreset("18", CurveType.ACV_hummingbirds, 0, R.raw.hummingbirds));
    list.add(new FilterPreset("19", CurveType.ACV_kiss_kiss, 0, R.raw.kiss_kiss));
    list.add(new FilterPreset("20", CurveType.ACV_left_hand_blues, 0, R.raw.left_hand_blues));
    list.add(new FilterPreset("21", CurveType.ACV_light_parades, 0, R.raw.light_parades));
    list.add(new FilterPreset("22", CurveType.ACV_lullabye, 0, R.raw.lullabye));
    list.add(new FilterPreset("23", CurveType.ACV_midnight_hour, 0, R.raw.midnight_hour));
    list.add(new FilterPreset("24", CurveType.ACV_moth_wings, 0, R.raw.moth_wings));

    list.add(new FilterPreset("25", CurveType.ACV_old_postcards, 0, R.raw.old_postcards));
    list.add(new FilterPreset("26", CurveType.ACV_old_postcards_ii, 0, R.raw.old_postcards_ii));
    list.add(new FilterPreset("27", CurveType.ACV_peacock_feathers, 0, R.raw.peacock_feathers));
    list.add(new FilterPreset("28", CurveType.ACV_pistol, 0, R.raw.pistol));
    list.add(new FilterPreset("29", CurveType.ACV_ragdoll, 0, R.raw.ragdoll));
    list.add(new FilterPreset("30", CurveType.ACV_rivers_and_rain, 0, R.raw.rivers_and_rain));
    list.add(new FilterPreset("31", CurveType.ACV_rose_thorns_one, 0, R.raw.rose_thorns_one));
    list.add(new FilterPreset("32", CurveType.ACV_rose_thorns_two, 0, R.raw.rose_thorns_two));
    list.add(new FilterPreset("33", CurveType.ACV_set_you_free, 0, R.raw.set_you_free));
    list.add(new FilterPreset("34", CurveType.ACV_snow_white, 0, R.raw.snow_white));
    list.add(new FilterPreset("35", CurveType.ACV_sparks, 0, R.raw.sparks));
    list.add(new FilterPreset("36", CurveType.ACV_toes_in_the_ocean, 0, R.raw.toes_in_the_ocean));
    list.add(new FilterPreset("37", CurveType.ACV_twin_lungs, 0, R.raw.twin_lungs));
    list.add(new FilterPreset("38", CurveType.ACV_tz_curves_s, 0, R.raw.tz_curves_s));
    list.add(new FilterPreset("39", CurveType.ACV_wild_at_heart, 0, R.raw.wild_at_heart));
    list.add(new FilterPreset("40", CurveType.ACV_window_warmth, 0, R.raw.window_warmth));

    list.add(new FilterPreset("41", CurveType.ACV_daisyspell, 0, R.raw.daisyspell));
    list.add(new FilterPreset("42", CurveType.ACV_goldvase, 0, R.raw.goldvase));
    list.add(new FilterPreset("43", CurveType.ACV_lemonpell, 0, R.raw.lemonpell));
    list.add(new FilterPreset("44", CurveType.ACV_oldpoppy, 0, R.raw.oldpoppy));
    list.add(new FilterPreset("45", CurveType.ACV_ivorybow, 0, R.raw.ivorybow));
    // Every call allocates 45 new FilterPreset objects, since nothing is cached in the singleton.
    return list;
  }

  /**
   * Eleven presets built from R.raw.cv1 to cv11. As in each numbered presetsSet method, the first
   * slot uses CurveType.NORMAL and each later slot uses the cvN constant matching its resource
   * number.
   */
  public List<FilterPreset> presetsSet1() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("1", CurveType.NORMAL, 0, R.raw.cv1));
    list.add(new FilterPreset("2", CurveType.cv2, 0, R.raw.cv2));
    list.add(new FilterPreset("3", CurveType.cv3, 0, R.raw.cv3));
    list.add(new FilterPreset("4", CurveType.cv4, 0, R.raw.cv4));
    list.add(new FilterPreset("5", CurveType.cv5, 0, R.raw.cv5));
    list.add(new FilterPreset("6", CurveType.cv6, 0, R.raw.cv6));
    list.add(new FilterPreset("7", CurveType.cv7, 0, R.raw.cv7));
    list.add(new FilterPreset("8", CurveType.cv8, 0, R.raw.cv8));
    list.add(new FilterPreset("9", CurveType.cv9, 0, R.raw.cv9));
    list.add(new FilterPreset("10", CurveType.cv10, 0, R.raw.cv10));
    list.add(new FilterPreset("11", CurveType.cv11, 0, R.raw.cv11));
    return list;
  }

  /**
   * Method names give the number of their first resource. This one covers cv12 to cv22, starting
   * right where presetsSet1 stops, so the eleven-entry blocks tile cv1 to cv88 without overlap.
   */
  public List<FilterPreset> presetsSet12() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("12", CurveType.NORMAL, 0, R.raw.cv12));
    list.add(new FilterPreset("13", CurveType.cv13, 0, R.raw.cv13));
    list.add(new FilterPreset("14", CurveType.cv14, 0, R.raw.cv14));
    list.add(new FilterPreset("15", CurveType.cv15, 0, R.raw.cv15));
    list.add(new FilterPreset("16", CurveType.cv16, 0, R.raw.cv16));
    list.add(new FilterPreset("17", CurveType.cv17, 0, R.raw.cv17));
    list.add(new FilterPreset("18", CurveType.cv18, 0, R.raw.cv18));
    list.add(new FilterPreset("19", CurveType.cv19, 0, R.raw.cv19));
    list.add(new FilterPreset("20", CurveType.cv20, 0, R.raw.cv20));
    list.add(new FilterPreset("21", CurveType.cv21, 0, R.raw.cv21));
    list.add(new FilterPreset("22", CurveType.cv22, 0, R.raw.cv22));
    return list;
  }

  /**
   * Covers cv23 to cv33, with ids equal to the resource numbers.
   */
  public List<FilterPreset> presetsSet23() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("23", CurveType.NORMAL, 0, R.raw.cv23));
    list.add(new FilterPreset("24", CurveType.cv24, 0, R.raw.cv24));
    list.add(new FilterPreset("25", CurveType.cv25, 0, R.raw.cv25));
    list.add(new FilterPreset("26", CurveType.cv26, 0, R.raw.cv26));
    list.add(new FilterPreset("27", CurveType.cv27, 0, R.raw.cv27));
    list.add(new FilterPreset("28", CurveType.cv28, 0, R.raw.cv28));
    list.add(new FilterPreset("29", CurveType.cv29, 0, R.raw.cv29));
    list.add(new FilterPreset("30", CurveType.cv30, 0, R.raw.cv30));
    list.add(new FilterPreset("31", CurveType.cv31, 0, R.raw.cv31));
    list.add(new FilterPreset("32", CurveType.cv32, 0, R.raw.cv32));
    list.add(new FilterPreset("33", CurveType.cv33, 0, R.raw.cv33));
    return list;
  }

  /**
   * Covers cv34 to cv44; cv34 is paired with NORMAL rather than a cv34 constant.
   */
  public List<FilterPreset> presetsSet34() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("34", CurveType.NORMAL, 0, R.raw.cv34));
    list.add(new FilterPreset("35", CurveType.cv35, 0, R.raw.cv35));
    list.add(new FilterPreset("36", CurveType.cv36, 0, R.raw.cv36));
    list.add(new FilterPreset("37", CurveType.cv37, 0, R.raw.cv37));
    list.add(new FilterPreset("38", CurveType.cv38, 0, R.raw.cv38));
    list.add(new FilterPreset("39", CurveType.cv39, 0, R.raw.cv39));
    list.add(new FilterPreset("40", CurveType.cv40, 0, R.raw.cv40));
    list.add(new FilterPreset("41", CurveType.cv41, 0, R.raw.cv41));
    list.add(new FilterPreset("42", CurveType.cv42, 0, R.raw.cv42));
    list.add(new FilterPreset("43", CurveType.cv43, 0, R.raw.cv43));
    list.add(new FilterPreset("44", CurveType.cv44, 0, R.raw.cv44));
    return list;
  }

  /**
   * Covers cv45 to cv55; cv45 is paired with NORMAL rather than a cv45 constant.
   */
  public List<FilterPreset> presetsSet45() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("45", CurveType.NORMAL, 0, R.raw.cv45));
    list.add(new FilterPreset("46", CurveType.cv46, 0, R.raw.cv46));
    list.add(new FilterPreset("47", CurveType.cv47, 0, R.raw.cv47));
    list.add(new FilterPreset("48", CurveType.cv48, 0, R.raw.cv48));
    list.add(new FilterPreset("49", CurveType.cv49, 0, R.raw.cv49));
    list.add(new FilterPreset("50", CurveType.cv50, 0, R.raw.cv50));
    list.add(new FilterPreset("51", CurveType.cv51, 0, R.raw.cv51));
    list.add(new FilterPreset("52", CurveType.cv52, 0, R.raw.cv52));
    list.add(new FilterPreset("53", CurveType.cv53, 0, R.raw.cv53));
    list.add(new FilterPreset("54", CurveType.cv54, 0, R.raw.cv54));
    list.add(new FilterPreset("55", CurveType.cv55, 0, R.raw.cv55));

    return list;
  }


  /**
   * Covers cv56 to cv66, again with NORMAL in the first slot.
   */
  public List<FilterPreset> presetsSet56() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("56", CurveType.NORMAL, 0, R.raw.cv56));
    list.add(new FilterPreset("57", CurveType.cv57, 0, R.raw.cv57));
    list.add(new FilterPreset("58", CurveType.cv58, 0, R.raw.cv58));
    list.add(new FilterPreset("59", CurveType.cv59, 0, R.raw.cv59));
    list.add(new FilterPreset("60", CurveType.cv60, 0, R.raw.cv60));
    list.add(new FilterPreset("61", CurveType.cv61, 0, R.raw.cv61));
    list.add(new FilterPreset("62", CurveType.cv62, 0, R.raw.cv62));
    list.add(new FilterPreset("63", CurveType.cv63, 0, R.raw.cv63));
    list.add(new FilterPreset("64", CurveType.cv64, 0, R.raw.cv64));
    list.add(new FilterPreset("65", CurveType.cv65, 0, R.raw.cv65));
    list.add(new FilterPreset("66", CurveType.cv66, 0, R.raw.cv66));

    return list;
  }

  /**
   * Covers cv67 to cv77, again with NORMAL in the first slot.
   */
  public List<FilterPreset> presetsSet67() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("67", CurveType.NORMAL, 0, R.raw.cv67));
    list.add(new FilterPreset("68", CurveType.cv68, 0, R.raw.cv68));
    list.add(new FilterPreset("69", CurveType.cv69, 0, R.raw.cv69));
    list.add(new FilterPreset("70", CurveType.cv70, 0, R.raw.cv70));
    list.add(new FilterPreset("71", CurveType.cv71, 0, R.raw.cv71));
    list.add(new FilterPreset("72", CurveType.cv72, 0, R.raw.cv72));
    list.add(new FilterPreset("73", CurveType.cv73, 0, R.raw.cv73));
    list.add(new FilterPreset("74", CurveType.cv74, 0, R.raw.cv74));
    list.add(new FilterPreset("75", CurveType.cv75, 0, R.raw.cv75));
    list.add(new FilterPreset("76", CurveType.cv76, 0, R.raw.cv76));
    list.add(new FilterPreset("77", CurveType.cv77, 0, R.raw.cv77));

    return list;
  }

  /**
   * Covers cv78 to cv88, the last of the eleven-entry blocks that start at cv1.
   */
  public List<FilterPreset> presetsSet78() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("78", CurveType.NORMAL, 0, R.raw.cv78));
    list.add(new FilterPreset("79", CurveType.cv79, 0, R.raw.cv79));
    list.add(new FilterPreset("80", CurveType.cv80, 0, R.raw.cv80));
    list.add(new FilterPreset("81", CurveType.cv81, 0, R.raw.cv81));
    list.add(new FilterPreset("82", CurveType.cv82, 0, R.raw.cv82));
    list.add(new FilterPreset("83", CurveType.cv83, 0, R.raw.cv83));
    list.add(new FilterPreset("84", CurveType.cv84, 0, R.raw.cv84));
    list.add(new FilterPreset("85", CurveType.cv85, 0, R.raw.cv85));
    list.add(new FilterPreset("86", CurveType.cv86, 0, R.raw.cv86));
    list.add(new FilterPreset("87", CurveType.cv87, 0, R.raw.cv87));
    list.add(new FilterPreset("88", CurveType.cv88, 0, R.raw.cv88));

    return list;
  }



  /**
   * Twelve entries. It first repeats the cv1 preset that also opens presetsSet1, then lists cv89
   * to cv99. Both of the first two entries use CurveType.NORMAL, and only cv90 onward carry their
   * own cvN constant.
   */
  public List<FilterPreset> presetsSetMisc() {
    List<FilterPreset> list = new ArrayList<>();
    // Same curve and resource as the first entry of presetsSet1, but a separate FilterPreset
    // object, so identity comparisons between the two lists fail.
    list.add(new FilterPreset("1", CurveType.NORMAL, 0, R.raw.cv1));
    list.add(new FilterPreset("89", CurveType.NORMAL, 0, R.raw.cv89));
    list.add(new FilterPreset("90", CurveType.cv90, 0, R.raw.cv90));
    list.add(new FilterPreset("91", CurveType.cv91, 0, R.raw.cv91));
    list.add(new FilterPreset("92", CurveType.cv92, 0, R.raw.cv92));
    list.add(new FilterPreset("93", CurveType.cv93, 0, R.raw.cv93));
    list.add(new FilterPreset("94", CurveType.cv94, 0, R.raw.cv94));
    list.add(new FilterPreset("95", CurveType.cv95, 0, R.raw.cv95));
    list.add(new FilterPreset("96", CurveType.cv96, 0, R.raw.cv96));
    list.add(new FilterPreset("97", CurveType.cv97, 0, R.raw.cv97));
    list.add(new FilterPreset("98", CurveType.cv98, 0, R.raw.cv98));
    list.add(new FilterPreset("99", CurveType.cv99, 0, R.raw.cv99));
    return list;
  }

  /**
   * Ten entries whose numbering is not contiguous: cv100 and cv101, then cv113 to cv120. The cv102
   * to cv112 block in between is returned by presetsSet102, so a caller wanting cv100 to cv120 in
   * order must merge the two lists.
   */
  public List<FilterPreset> presetsSet100() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("100", CurveType.NORMAL, 0, R.raw.cv100));
    list.add(new FilterPreset("101", CurveType.cv101, 0, R.raw.cv101));
    // The id jumps from 101 to 113 here. Entries keep insertion order, so this preset sits at
    // index 2.
    list.add(new FilterPreset("113", CurveType.cv113, 0, R.raw.cv113));
    list.add(new FilterPreset("114", CurveType.cv114, 0, R.raw.cv114));
    list.add(new FilterPreset("115", CurveType.cv115, 0, R.raw.cv115));
    list.add(new FilterPreset("116", CurveType.cv116, 0, R.raw.cv116));
    list.add(new FilterPreset("117", CurveType.cv117, 0, R.raw.cv117));
    list.add(new FilterPreset("118", CurveType.cv118, 0, R.raw.cv118));
    list.add(new FilterPreset("119", CurveType.cv119, 0, R.raw.cv119));
    list.add(new FilterPreset("120", CurveType.cv120, 0, R.raw.cv120));
    return list;
  }

  /**
   * Eleven entries, cv102 to cv112, filling the gap left in presetsSet100 and opening with
   * CurveType.NORMAL paired with R.raw.cv102.
   */
  public List<FilterPreset> presetsSet102() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("102", CurveType.NORMAL, 0, R.raw.cv102));
    list.add(new FilterPreset("103", CurveType.cv103, 0, R.raw.cv103));
    list.add(new FilterPreset("104", CurveType.cv104, 0, R.raw.cv104));
    list.add(new FilterPreset("105", CurveType.cv105, 0, R.raw.cv105));
    list.add(new FilterPreset("106", CurveType.cv106, 0, R.raw.cv106));
    list.add(new FilterPreset("107", CurveType.cv107, 0, R.raw.cv107));
    list.add(new FilterPreset("108", CurveType.cv108, 0, R.raw.cv108));
    list.add(new FilterPreset("109", CurveType.cv109, 0, R.raw.cv109));
    list.add(new FilterPreset("110", CurveType.cv110, 0, R.raw.cv110));
    list.add(new FilterPreset("111", CurveType.cv111, 0, R.raw.cv111));
    list.add(new FilterPreset("112", CurveType.cv112, 0, R.raw.cv112));
    return list;
  }

  /**
   * Nine entries, cv121 to cv129. cv129 is the highest resource number referenced anywhere in this
   * class.
   */
  public List<FilterPreset> presetsSet121() {
    List<FilterPreset> list = new ArrayList<>();
    list.add(new FilterPreset("121", CurveType.NORMAL, 0, R.raw.cv121));
    list.add(new FilterPreset("122", CurveType.cv122, 0, R.raw.cv122));
    list.add(new FilterPreset("123", CurveType.cv123, 0, R.raw.cv123));
    list.add(new FilterPreset("124", CurveType.cv124, 0, R.raw.cv124));
    list.add(new FilterPreset("125", CurveType.cv125, 0, R.raw.cv125));
    list.add(new FilterPreset("126", CurveType.cv126, 0, R.raw.cv126));
    list.add(new FilterPreset("127", CurveType.cv127, 0, R.raw.cv127));
    list.add(new FilterPreset("128", CurveType.cv128, 0, R.raw.cv128));
    list.add(new FilterPreset("129", CurveType.cv129, 0, R.raw.cv129));
    return list;
  }
}
