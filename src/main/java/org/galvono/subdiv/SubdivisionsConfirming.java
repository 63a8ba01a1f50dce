/*
 * Keeps the state and county of the station being looked up and answers whether they are already
 * confirmed by eQSL.cc or LoTW. Construction fills four static confirmation maps from the log
 * table model and loads a file cache of earlier lookups. lookupStateAndCounty then sets the shared
 * static state and county, either from that cache or from QRZ.com and HamQTH. isConfirmedState and
 * isConfirmedCounty read those two fields, so a lookup has to run before the checks mean anything
 * for a new call. Cache entries are strings of state, county and lookup date joined by commas, and
 * saveLookedUpHash writes the cache back to the same file that readLookupCache reads.
 */
package org.galvono.subdiv;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Objects;

import org.galvono.jlog.HamQTH;
import org.galvono.jlog.JLog;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.LookupTask;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QRZ;
import org.galvono.jlog.SaveReadHash;
import org.galvono.jlog.UsersConfirming;
import org.galvono.lookup.CallsignDetails;
import org.galvono.tracker.TrackerDialog;

/**
  * Confirmation status and detection of state and county.
  */
public class SubdivisionsConfirming
{
  private static final int MAX_STATES   = 55;
  private static final int MAX_COUNTIES = 2000;
  private static final int MAX_CALLS    = 100;
  /**
   * Cached lookups older than this many days, as counted by UsersConfirming.countDaysSince, are
   * dropped and looked up again.
   */
  private static final long MAX_DAYS_IN_HASH = 180;

  /** eQSL.cc confirmed USA states. */
  public static HashMap<String,?> stateHashEqsl = new HashMap<>();
  /** eQSL.cc confirmed USA counties. */
  public static HashMap<String,?> countyHashEqsl = new HashMap<>();

  /** LoTW confirmed USA states. */
  public static HashMap<String,?> stateHashLotw = new HashMap<>();
  /** LoTW confirmed USA counties. */
  public static HashMap<String,?> countyHashLotw = new HashMap<>();

  /** Looked up callsigns. */
  private static HashMap<String,String> lookedUpHash = new HashMap<>(MAX_COUNTIES, 0.95F);

  /** Callsign state from QRZ.com or another callsign lookup system. */
  private static String state  = "";
  /** Callsign county from QRZ.com or another callsign lookup system. */
  private static String county = "";

  /** Used to read and save hash data. */
  private static SaveReadHash srh = null;

  /**
   * Source of the confirmation maps; refreshConfirmations reads it each time it is called, so the
   * maps reflect the log only as of the last call.
   */
  private final LogTableModel mainTableModel;

  /**
   * Counts lookup calls; each lookupStateAndCounty call takes the next number and writes the
   * shared state and county only if no newer call has started since, so a lookup that finishes
   * after a newer one began leaves the newer result in place.
   */
  private static long lookupGeneration = 0L;

  /**
    * Default constructor. Reads the cached lookup results.
    * @param mainTableModel the main table model
    */
  public SubdivisionsConfirming(LogTableModel mainTableModel)
  {
    this(mainTableModel, true);
  }

  /**
    * Constructor.
    * @param mainTableModel the main table model
    * @param readCache true to read the hash table cache file
    */
  public SubdivisionsConfirming(LogTableModel mainTableModel, boolean readCache)
  {
    // The model is checked first because refreshConfirmations on the next line reads it; a null
    // model fails here with the message "mainTableModel".
    this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
    refreshConfirmations();
    srh = new SaveReadHash();
    // Read the cached lookups.
    if (readCache)
      readLookupCache();
  }

  /**
    * Refreshes the confirmation hash tables used to verify states and counties.
    */
  public void refreshConfirmations()
  {
    // The first argument goes with the state or the county maps (14 for states, 16 for counties)
    // and the second with the service (44 for eQSL.cc, 48 for LoTW), following the field each
    // result is stored in; each call replaces the whole map reference.
    stateHashEqsl  = mainTableModel.confirmedHash(14, 44, MAX_STATES);
    countyHashEqsl = mainTableModel.confirmedHash(16, 44, MAX_COUNTIES);
    stateHashLotw  = mainTableModel.confirmedHash(14, 48, MAX_STATES);
    countyHashLotw = mainTableModel.confirmedHash(16, 48, MAX_COUNTIES);
  }

  /**
    * Reads a cache of file call -> state and county.
    */
  public synchronized static void readLookupCache()
  {
    try
    {
      // Replaces the whole in-memory cache with the map from the file, so lookups made before this
      // call are lost unless they were saved first; the unchecked cast assumes the file holds a
      // map of strings.
      lookedUpHash = (HashMap<String,String>) SaveReadHash.readFile(JLog.jlogUserHomePath + "/save/savedhash.txt");
    }
    catch (ClassNotFoundException | IOException x)
    {
      // On a missing or unreadable file the previous map, initially empty, stays in use and only a
      // message is printed.
      System.err.println("SRHi: " + x.getMessage());
    }
  }

  /**
    * Returns the cached state and county for a callsign.
    * @param call the callsign
    * @return state,county,date (as one string), or null
    */
  public static synchronized String cachedLookup(String call)
  {
    // Returns the raw stored string, unparsed and without the age check that lookupStateAndCounty
    // applies.
    return lookedUpHash.get(call);
  }

  /**
    * Adds this lookup to the cache.
    * @param call the callsign
    * @param state the state result
    * @param county the county result
    */
  public static synchronized void rememberLookup(String call, String state, String county)
  {
    // Uses the same state,county,date format that lookupStateAndCounty parses, and overwrites any
    // earlier entry for the call, restarting its 180-day age.
    lookedUpHash.put(call, state + "," + county + "," + LocalDate.now());
  }

  /**
    * Determines if a state is confirmed by the primary service.
    * @return true if confirmed
    */
  public static boolean isConfirmedState()
  {
    // Reads the shared state set by the last lookupStateAndCounty; either flag counts, so with
    // both services primary a confirmation by one of them is enough.
    if (TrackerDialog.isEqslPrimary && stateHashEqsl.containsKey(state)
     || TrackerDialog.isLotwPrimary && stateHashLotw.containsKey(state))
      return true;
    return false;
  }

  /**
    * Determines if a county is confirmed by the secondary service.
    * @return true if confirmed
    */
  public static boolean isConfirmedCounty()
  {
    // Same rule as isConfirmedState, but with the secondary flags, the county maps and the shared
    // county.
    if (TrackerDialog.isEqslSecondary && countyHashEqsl.containsKey(county)
     || TrackerDialog.isLotwSecondary && countyHashLotw.containsKey(county))
      return true;
    return false;
  }

  /**
    * Lookup the state and county for the current call sign. Caches the lookup result, to avoid repeated reads for the same call.
    * Sets the class variables 'state' and 'county'.
    * @param call the callsign to lookup
    */
  public static void lookupStateAndCounty(String call)
  {
    // Claims this call's number before any slow lookup, so the checks below can tell whether a
    // newer call has started.
    long request = ++lookupGeneration;
    // These locals shadow the static fields, so partial results stay private until the statics are
    // set at the end.
    String state  = "";
    String county = "";
    boolean isValidDate = false;
    if (lookedUpHash.containsKey(call))
    {
      String value = lookedUpHash.get(call);
      // For a value such as CA,Marin,yyyy-mm-dd, ix1 is 2 and ix2 is 8, which gives state CA,
      // county Marin and a date starting at index 9.
      int ix1 = value.indexOf(',');
      int ix2 = value.indexOf(',', ix1 + 1);
      // ix1 is 0 when the cached state is empty, so such an entry is skipped here, removed below
      // and looked up again; only an entry with a state can be reused, even if its county is
      // empty.
      if (ix1 > 0)
      {
        try
        {
          state  = value.substring(0, ix1);
          county = value.substring(ix1 + 1, ix2);
          // A missing second comma or an unparsable date throws and is caught, leaving isValidDate
          // false so the entry is discarded.
          LocalDate dt = LocalDate.parse(value.substring(ix2 + 1));
          if (UsersConfirming.countDaysSince(dt.toString()) <= MAX_DAYS_IN_HASH)
            isValidDate = true;
        }
        catch (Exception e)
        {
          System.err.println("hash parsing failed, value=" + value + ", ix=" + ix1);
        }
      }
      // Use the cached result if it's at most 180 days old.
      if (isValidDate)
      {
        // A cache hit still returns without touching the statics if a newer lookup has begun.
        if (request == lookupGeneration)
        {
          SubdivisionsConfirming.state  = state;
          SubdivisionsConfirming.county = county;
        }
        return;
      }
      // Remove the entry.
      lookedUpHash.remove(call);
    }

    // The preference string sets the order: QRZ.com first when it starts with QRZ, then HamQTH
    // when it contains HamQTH and a field is still empty, then QRZ.com again when it contains
    // +QRZ; for example, HamQTH+QRZ asks HamQTH and falls back to QRZ.com.
    String preference = Profile.wsjtxPreferredLookup;
    String qrzUser = Profile.getQrzUser();
    String qrzPassword = Profile.getQrzPassword();
    String hamUser = Profile.getHamQTH_User();
    String hamPassword = Profile.getHamQTH_Password();

    // Perform the lookup.
    if (preference.startsWith("QRZ"))
    {
      // Reuses the shared client unless the profile credentials have changed; with no user name
      // the client becomes null and the step gets empty details instead of querying.
      if (MainLogFrame.qrz == null || !MainLogFrame.qrz.credentialsMatch(qrzUser, qrzPassword))
        MainLogFrame.qrz = qrzUser.length() > 0 ? new QRZ(qrzUser, qrzPassword) : null;
      QRZ client = MainLogFrame.qrz;
      CallsignDetails details = (client == null) ? CallsignDetails.empty() : LookupTask.run(null, () -> client.find(call));
      if (details.found)
      {
        // This first source may set either field; later sources only fill fields that are still
        // empty.
        if (details.state.length() > 0)
          state = details.state;
        if (details.county.length() > 0)
          county = details.county;
      }
    }

    // HamQTH
    if ((state.length() == 0 || county.length() == 0) && preference.contains("HamQTH"))
    {
      if (MainLogFrame.hamQTH == null || !MainLogFrame.hamQTH.credentialsMatch(hamUser, hamPassword))
        MainLogFrame.hamQTH = hamUser.length() > 0 ? new HamQTH(hamUser, hamPassword) : null;
      HamQTH client = MainLogFrame.hamQTH;
      CallsignDetails details = (client == null) ? CallsignDetails.empty() : LookupTask.run(null, () -> client.find(call));
      if (details.found)
      {
        if (state.length() == 0 && details.state.length() > 0)
          state = details.state;
        if (county.length() == 0 && details.county.length() > 0)
          county = details.county;
      }
    }

    // QRZ fallback

    if ((state.length() == 0 || county.length() == 0) && preference.contains("+QRZ"))
    {
      // Same client handling as the first QRZ.com step; a preference that starts with QRZ and also
      // contains +QRZ can query the same service twice for one call.
      if (MainLogFrame.qrz == null || !MainLogFrame.qrz.credentialsMatch(qrzUser, qrzPassword))
        MainLogFrame.qrz = qrzUser.length() > 0 ? new QRZ(qrzUser, qrzPassword) : null;
      QRZ client = MainLogFrame.qrz;
      CallsignDetails details = (client == null) ? CallsignDetails.empty() : LookupTask.run(null, () -> client.find(call));
      if (details.found)
      {
        if (state.length() == 0 && details.state.length() > 0)
          state = details.state;
        if (county.length() == 0 && details.county.length() > 0)
          county = details.county;
      }
    }

    // Set the class variables 'state' and 'county'.

    if (request == lookupGeneration)
    {
      // Skipped when a newer lookup started while this one waited, but the cache below is still
      // updated, even with empty results.
      SubdivisionsConfirming.state  = state;
      SubdivisionsConfirming.county = county;
    }

    // Cache the lookup data, in order to avoid repeated lookups.

    lookedUpHash.put(call, state + "," + county + "," + LocalDate.now().toString());
  }

  /**
    * Stores the lookup data in a file, in order to avoid repeated calls to QRZ.com.
    */
  public static synchronized void saveLookedUpHash()
  {
    try
    {
      // Writes to the same path that readLookupCache reads, so the next start reuses these
      // lookups; any failure is only printed.
      SaveReadHash.saveFile(lookedUpHash, JLog.jlogUserHomePath + "/save/savedhash.txt");
    }
    catch (Exception x)
    {
      System.err.println("SC sLUH: " + x.getMessage());
    }
  }
}
