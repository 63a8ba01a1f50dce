/*
 * Bit masks, one per verification check, combined by OR into a row's hide value. analyze tests
 * each check's bit with & before running that check, and VerificationResult.hideChanges ORs the
 * bits of new findings into the stored value.
 */
package org.galvono.log;

/**
 * Verification flag constants used in log rows.
 */
public final class VerificationFlags {
  /**
   * Each constant is a distinct power of two, so bits combine without overlap. For example
   * ixV_Time | ixV_Frequency is 0x18, stored in a row as "24".
   */
  public static final int ixV_NoDXCC = 0x000000001; // NO DXCC
  public static final int ixV_CountryNotSet = 0x000000002; // Country Not set
  public static final int ixV_CheckCountry = 0x000000004; // CHECK COUNTRY
  public static final int ixV_Time = 0x000000008; // TIME
  public static final int ixV_Frequency = 0x000000010; // FREQUENCY
  public static final int ixV_Mode = 0x000000020; // MODE
  public static final int ixV_RSTS_Length = 0x000000040; // RST(S) Length/format
  public static final int ixV_RSTS_Illegal = 0x000000080; // RST(S) Illegal
  public static final int ixV_RSTR_Length = 0x000000100;
  public static final int ixV_RSTR_Illegal = 0x000000200;
  public static final int ixV_NoPrefix = 0x000000400; // PREFIX
  public static final int ixV_IllegalPrefix = 0x000000800; // IllPrefix
  public static final int ixV_IOTA_LenSynt = 0x000001000; // IOTA
  public static final int ixV_IOTA_Check = 0x000002000; // IOTA ending in '001' should be checked
  public static final int ixV_QSLS_Date = 0x000004000;
  public static final int ixV_QSLR_Date = 0x000008000;
  public static final int ixV_Age = 0x000010000;
  public static final int ixV_ContestID = 0x000020000;
  public static final int ixV_State = 0x000040000;
  public static final int ixV_County = 0x000080000;
  public static final int ixV_Config = 0x000100000;
  public static final int ixV_CQ_Zone = 0x000200000;
  public static final int ixV_ITU_Zone = 0x000400000;
  public static final int ixV_DOK = 0x004000000;
  public static final int ixV_JCC = 0x008000000;
  public static final int ixV_JCG = 0x010000000;
  public static final int ixV_OBL = 0x020000000;
  public static final int ixV_Submode = 0x040000000;

  private VerificationFlags() {
  }
}
