/*
 * Checks each log record against a fixed series of field rules and gathers the problems found into
 * a VerificationResult. analyze reads each row's values by index through fixed and additional. The
 * options decide whether error checks, warning checks or both run. The references supply the
 * reference lists and lookups. Each check is skipped when its VerificationFlags bit is set in the
 * row's hide value, unless testHidden is on. One record can produce several findings.
 */
package org.galvono.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Algorithm implementation of log verification.
 */
public final class Verification {

  private Verification() {
  }

  public static VerificationResult analyze(
      List<LogRecord> records,
      VerificationOptions options,
      VerificationReferences references) {
    boolean errors = options.errors();
    boolean warnings = options.warnings();
    // notOnlyRST only suppresses the RST(S) length finding. globAll makes every check run whatever
    // hide bits the row carries.
    boolean notOnlyRST = options.allowEmptyReports();
    boolean globAll = options.testHidden();
    List<VerificationResult.Finding> findings = new ArrayList<>();
    for (int recIx = 0; recIx < records.size(); recIx++) {
      LogRecord current = records.get(recIx);
      LogRow record = current.row();
      // verification flags
      String flg = record.additional(95);
      // Bit mask of checks hidden for this row, made of VerificationFlags values. An empty or
      // non-numeric field leaves it 0, so nothing is hidden. For example "40" (0x8 | 0x20) hides
      // the time and mode checks.
      int nIgnoredCheck = 0;
      if (flg.length() > 0) {
        try {
          nIgnoredCheck = Integer.valueOf(flg);
        } catch (NumberFormatException e) {
        }
      }
      // country
      Integer cntry = null;
      // A missing or non-numeric country field leaves cntry null, so nCountry becomes 0 and the
      // row is treated like one with no DXCC entity.
      try {
        cntry = Integer.valueOf(record.additional(2));
      } catch (NumberFormatException e) {
      }
      String callSign = (String) record.fixed(2);
      int nCountry = 0;
      if (cntry != null) {
        nCountry = cntry;
      }
      // Three cases follow: 0 means no country, a negative value means not set, and a positive
      // value is compared with the reference lookup. Calls ending in /MM and the CQ, APRS, TEST
      // and CLOSE placeholders are exempt from the no-country finding.
      if (nCountry == 0) {  // No DXCC
        if (errors) {
          if (globAll || (nIgnoredCheck & VerificationFlags.ixV_NoDXCC) == 0) {
            if (!callSign.endsWith("/MM")
                && !callSign.equalsIgnoreCase("CQ")
                && !callSign.equalsIgnoreCase("APRS")
                && !callSign.equalsIgnoreCase("TEST")
                && !callSign.equalsIgnoreCase("CLOSE")) {
              findings.add(new VerificationResult.Finding(current, "WARN: CNTRY=NO-DXCC", VerificationFlags.ixV_NoDXCC));
            }
          }
        }
      } else if (nCountry < 0) {  // ERR: CNTRY Not set
        if (warnings) {
          if (globAll || (nIgnoredCheck & VerificationFlags.ixV_CountryNotSet) == 0) {
            findings.add(new VerificationResult.Finding(current, "ERR: CNTRY Not set", VerificationFlags.ixV_CountryNotSet));
          }
        }
      } else { // OK!
        // check country
        // get date of qso
        String pat = options.datePattern();
        // A new formatter is built for every record from the options' pattern, locale and time
        // zone, so no SimpleDateFormat instance is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(pat, options.locale());
        sdf.setTimeZone(options.timeZone());
        String getDate = "";
        // Field 0 is formatted only when it holds a Date. Any other value leaves getDate empty,
        // and a fixed fallback date string is passed to the lookup instead.
        Object date = record.fixed(0);
        if (date instanceof Date) {
          getDate = sdf.format(date);
        }
        Integer xx = references.countryCode(callSign, getDate.length() > 0 ? getDate : "2020-11-09");
        // A null code means the references give no verdict, so no finding is made. Only a non-null
        // code that differs from nCountry yields CHECK COUNTRY.
        if (xx != null) {
          if (nCountry != xx) {
            if (warnings) {
              if (globAll || (nIgnoredCheck & VerificationFlags.ixV_CheckCountry) == 0) {
                findings.add(new VerificationResult.Finding(current, "WARN: CHECK COUNTRY", VerificationFlags.ixV_CheckCountry));
              }
            }
          }
        }
      }
      // get time of qso
      String getTime = (String) record.fixed(1);
      // check time
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_Time) == 0) {
          // For example "12:34" passes, while "1234" (length 4), "123456" (length 6) and "12.34"
          // (no ':' at index 2) each produce a TIME finding.
          if ((getTime.length() == 5 && getTime.charAt(2) != ':')
              || (getTime.length() == 8 && (getTime.charAt(2) != ':' || getTime.charAt(5) != ':'))
              || getTime.length() < 5
              || getTime.length() == 6
              || getTime.length() == 7) {
            findings.add(new VerificationResult.Finding(current, "ERR: TIME (Ill. value)", VerificationFlags.ixV_Time));
          }
        }
      }
      // freq
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_Frequency) == 0) {
          // The value in field 3 is turned into band text by LogText.bandText and must equal one
          // of the reference frequency strings exactly.
          String band = LogText.bandText(record.fixed(3).toString());
          boolean ok = false;
          for (String frequency : references.frequencies()) {
            if (band.equals(frequency)) {
              ok = true;
              break;
            }
          }
          if (!ok)
            findings.add(new VerificationResult.Finding(current, "ERR: FREQUENCY", VerificationFlags.ixV_Frequency));
        }
      }
      // mode
      int nModeIx;
      String getMode = "";
      String m = record.fixed(4).toString();
      // When no mode matches, nModeIx ends at modes().size(), which marks the mode as unknown and
      // leaves getMode empty. The SSB check below is then skipped.
      for (nModeIx = 0; nModeIx < references.modes().size(); nModeIx++) {
        if (m.equals(references.modes().get(nModeIx))) {
          break;
        }
      }
      if (nModeIx >= references.modes().size()) {
        if (errors) {
          if (globAll
                  || (nIgnoredCheck & VerificationFlags.ixV_Mode) == 0) {
            findings.add(new VerificationResult.Finding(current, "ERR: MODE", VerificationFlags.ixV_Mode));
          }
        }
      } else
        getMode = references.modes().get(nModeIx);
      // RST Sent
      String getRSTS = (String) record.fixed(7);
      // check RST length
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_RSTS_Length) == 0)
          if ((getRSTS.length() > 8 || getRSTS.length() < 2)
              && !callSign.equalsIgnoreCase("CQ")
              && !callSign.equalsIgnoreCase("APRS")
              && !callSign.equalsIgnoreCase("TEST")
              && !callSign.equalsIgnoreCase("CLOSE")) {
            // When allowEmptyReports is set, no length finding is added at all, even for an
            // over-long report such as "599599599".
            if (!notOnlyRST) {
              findings.add(new VerificationResult.Finding(current, "WARN: RST(S) (Length)", VerificationFlags.ixV_RSTS_Length));
            }
          }
      }
      // check RST Se illegal
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_RSTS_Illegal) == 0)
          if ("SSB".equals(getMode)
              && getRSTS.length() > 2) {
            String remarks = record.fixed(12).toString();
            // In SSB mode, a digit as the third character, as in "599", is flagged unless the
            // remarks in field 12 contain SPLIT, compared after upper-casing with the options'
            // locale.
            if (getRSTS.charAt(2) >= '0'
                && getRSTS.charAt(2) <= '9'
                && remarks.toUpperCase(options.locale()).indexOf("SPLIT") < 0) {
              findings.add(new VerificationResult.Finding(current, "WARN: RST(S) (Illegal)", VerificationFlags.ixV_RSTS_Illegal));
            }
          }
      }
      // prefix
      String getPref = record.additional(10);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_NoPrefix) == 0) {
          if (getPref.length() == 0
              && !callSign.equalsIgnoreCase("CQ")
              && !callSign.equalsIgnoreCase("APRS")
              && !callSign.equalsIgnoreCase("TEST")
              && !callSign.equalsIgnoreCase("CLOSE")) {
            findings.add(new VerificationResult.Finding(current, "ERR: NO PREFIX", VerificationFlags.ixV_NoPrefix));
          }
        }
      }
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_IllegalPrefix) == 0) {
          // The stored prefix must equal what LogText.parsePrefix derives from the call sign. This
          // check has no exemption for the placeholder calls.
          if (!getPref.equals(LogText.parsePrefix(callSign)))
            findings.add(new VerificationResult.Finding(current, "WARN: CHECK PREFIX", VerificationFlags.ixV_IllegalPrefix));
        }
      }
      // iota
      String getIota = record.additional(23);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_IOTA_LenSynt) == 0)
          if (getIota != null && getIota.length() > 0 && getIota.length() != 6) {
            findings.add(new VerificationResult.Finding(current, "ERR: IOTA (Length/Syntax)", VerificationFlags.ixV_IOTA_LenSynt));
          }
      }
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_IOTA_Check) == 0)
          if (getIota != null && getIota.length() == 6 && getIota.endsWith("001")) {
            findings.add(new VerificationResult.Finding(current, "WARN: IOTA (Should be checked)", VerificationFlags.ixV_IOTA_Check));
          }
      }
      // QSL Sent date
      String getSent = record.additional(21);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_QSLS_Date) == 0)
          if (getSent != null && getSent.length() > 0 && getSent.length() != 10) {
            findings.add(new VerificationResult.Finding(current, "ERR: QSL S-Date (Length/Syntax)", VerificationFlags.ixV_QSLS_Date));
          }
      }
      // QSL Received date
      String getRec = record.additional(20);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_QSLR_Date) == 0)
          if (getRec != null && getRec.length() > 0 && getRec.length() != 10) {
            findings.add(new VerificationResult.Finding(current, "ERR: QSL R-Date (Length/Syntax)", VerificationFlags.ixV_QSLR_Date));
          }
      }
      //Age
      String getAge = record.additional(18);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_Age) == 0) // Age: syntax check
          if (getAge != null && getAge.length() > 0) {
            // -1 marks failure, so a non-numeric value and a negative number both give the syntax
            // error. "0" passes.
            int iiAge = -1;
            try {
              iiAge = Integer.valueOf(getAge);
            } catch (Exception e) {
            }
            if (iiAge < 0) {
              findings.add(new VerificationResult.Finding(current, "ERR: Age (Syntax)", VerificationFlags.ixV_Age));
            }
          }
      }
      //JCC
      String getJcc = record.additional(34);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_JCC) == 0) // JCC: syntax check
          if (getJcc != null && getJcc.length() > 0) {
            int iiJcc = -1;
            try {
              iiJcc = Integer.valueOf(getJcc);
            } catch (Exception e) {
            }
            // JCC must be 4 characters long and parse as a non-negative integer. For example
            // "1234" passes, while "12A4" and "123" fail. JCG below uses the same rule with 5
            // characters.
            if (getJcc.length() != 4 || iiJcc < 0) {
              findings.add(new VerificationResult.Finding(current, "ERR: JCC (Syntax)", VerificationFlags.ixV_JCC));
            }
          }
      }
      // JCG
      String getJcg = record.additional(35);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_JCG) == 0) // JCG: syntax check
          if (getJcg != null && getJcg.length() > 0) {
            int iiJcg = -1;
            try {
              iiJcg = Integer.valueOf(getJcg);
            } catch (Exception e) {
            }
            if (getJcg.length() != 5 || iiJcg < 0) {
              findings.add(new VerificationResult.Finding(current, "ERR: JCG (Syntax)", VerificationFlags.ixV_JCG));
            }
          }
      }
      // OBL
      String getObl = record.additional(33);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_OBL) == 0) // OBL: syntax check
          if (getObl != null && getObl.length() > 0) {
            int iiOblast = -1;
            try {
              // Longer values must look like two letters, '-', then a number. For example "AB-12"
              // parses 12 and passes, while "A1-12" resets to -1 and fails. Values of up to 3
              // characters must be plain numbers, such as "123".
              if (getObl.length() > 3) {
                iiOblast = Integer.valueOf(getObl.substring(3));
                int c1 = getObl.toUpperCase(options.locale()).charAt(0);
                int c2 = getObl.toUpperCase(options.locale()).charAt(1);
                if (c1 < 'A' || c1 > 'Z' || c2 < 'A' || c2 > 'Z' || getObl.charAt(2) != '-') {
                  iiOblast = -1;
                }
              } else {
                iiOblast = Integer.valueOf(getObl);
              }
            } catch (Exception e) {
            }
            if (iiOblast < 0) {
              findings.add(new VerificationResult.Finding(current, "ERR: OBL (Syntax)", VerificationFlags.ixV_OBL));
            }
          }
      }
      // Contest ID
      String getContest = record.additional(9);
      if (errors) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_ContestID) == 0)
          if (getContest != null && getContest.length() > 0) {
            // A non-empty contest ID is validated only through references.validContest.
            if (!references.validContest(getContest)) {
              findings.add(new VerificationResult.Finding(current, "WARN: Ill. 'Contest ID' value'!", VerificationFlags.ixV_ContestID));
            }
          }
      }
      // State
      String getState = record.additional(14);
      // The state check runs only for country code 291. A state counts as invalid when stateName
      // returns the input string unchanged.
      if (nCountry == 291) { // no checks for other countries
        if (errors) {
          if (globAll || (nIgnoredCheck & VerificationFlags.ixV_State) == 0)
            if (getState != null && getState.length() > 0) {
              if (references.stateName(getState).equals(getState)) { // invalid value
                findings.add(new VerificationResult.Finding(current, "ERR: Ill. 'State' value (" + getState + ")", VerificationFlags.ixV_State));
              }
            }
        }
      }
      // County
      String[] cty = references.counties(getState);
      String getCti = record.additional(16);
      if (nCountry == 291 && getCti != null && getCti.length() > 0) {
        if (cty != null && cty.length > 0) {
          int i;
          for (i = 0; i < cty.length; i++) {
            if (cty[i].equalsIgnoreCase(getCti)) {
              break;
            }
          }
          if (errors) {
            if (globAll || (nIgnoredCheck & VerificationFlags.ixV_County) == 0) {
              if (getCti != null && getCti.length() > 0) {
                // The search loop leaves i equal to cty.length when no case-insensitive match was
                // found.
                if (i == cty.length) { // invalid value
                  findings.add(new VerificationResult.Finding(current, "ERR: Ill. 'County' value (" + getCti + ")", VerificationFlags.ixV_County));
                }
              }
            }
          }
        }
      }
      // Config
      String getStr = record.fixed(6).toString();
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_Config) == 0) {
          // An empty configuration is always reported. Any other value must pass
          // validConfiguration.
          if (!(getStr.length() != 0 && references.validConfiguration(getStr))) {
            findings.add(new VerificationResult.Finding(current, "WARN: CHECK CONFIG", VerificationFlags.ixV_Config));
          }
        }
      }
      // CQ Zone
      getStr = record.additional(8);
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_CQ_Zone) == 0) {
          if (getStr != null && nCountry > 0) {
            // The finding is made only when the zone field is empty and the reference zone for a
            // positive country contains '/' after its first character.
            if (getStr.length() == 0 && references.cqZone(nCountry).indexOf("/") > 0) {
              findings.add(new VerificationResult.Finding(current, "Warn: Ambiguous CQ-zone: " + getStr, VerificationFlags.ixV_CQ_Zone));
            }
          }
        }
      }
      // ITU Zone
      getStr = record.additional(7);
      if (warnings) {
        if (globAll || (nIgnoredCheck & VerificationFlags.ixV_ITU_Zone) == 0) {
          if (getStr != null && nCountry > 0) {
            if (getStr.length() == 0 && references.ituZone(nCountry).indexOf("/") > 0) {
              findings.add(new VerificationResult.Finding(current, "Warn: Ambiguous ITU-zone: " + getStr, VerificationFlags.ixV_ITU_Zone));
            }
          }
        }
      }
    }
    // Findings are ordered by record, then by the order of the checks above.
    return new VerificationResult(findings);
  }
}
