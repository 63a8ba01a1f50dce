/*
 * Fills blank fields of one row in the main log table from QRZ and HamQTH callsign lookups.
 * miscLookup always does its work on the Swing event thread. It reuses one client per service
 * until the profile credentials change and fetches both services' details through LookupTask. It
 * drops the results when a newer call or a table edit has overtaken them, then applies up to three
 * passes chosen by the preferred-lookup string. Found-flags carried between the passes stop a
 * backup source from redoing grid and zone work that an earlier source finished.
 */
package org.galvono.jlog;

import java.util.Objects;

import javax.swing.SwingUtilities;

import org.galvono.log.LogRecord;
import org.galvono.lookup.CallsignDetails;

//---------------------------------------------------------------------
public class Misc_AutoLookup {
    /**
     * Bit flags OR-ed into the services argument; for example services=ixName|ixGrid=3 enables
     * only the name and grid steps. ixState and ixCounty are tested only inside the zones step, so
     * they take effect only when ixZones is also set.
     */
    public final static int ixGrid = 1;
    public final static int ixName = 2;
    public final static int ixQth = 4;
    public final static int ixZones = 8;
    public final static int ixState = 16;
    public final static int ixCounty = 32;

    private QRZ qrzClient;
    private HamQTH hamClient;
    /**
     * Counts calls on the event thread; each call keeps its own number, and its results are
     * applied only if no later call has raised the counter meanwhile.
     */
    private long lookupGeneration;
    private final LogTableModel mainTableModel;

    public Misc_AutoLookup(LogTableModel mainTableModel) {
        this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
    }//----

    /**
     * Callers on any thread may call this; off the event thread it re-posts itself through
     * QsoSwing.run and returns without doing any work.
     */
    public void miscLookup(String call,String name,String grid,int row,int services) {
        if (!SwingUtilities.isEventDispatchThread()) {
            QsoSwing.run(() -> miscLookup(call, name, grid, row, services));
            return;
        }
        // A row outside the table is ignored before any lookup starts.
        if (row<0 || row>=mainTableModel.getRowCount()) return;
        // Profile settings and credentials are read once here so the whole call works from one
        // snapshot of them.
        final String preference=Profile.wsjtxPreferredLookup;
        final boolean keepGrid=Profile.isWsjtxKeepGrid;
        final String qrzUser = Profile.getQrzUser();
        final String qrzPassword = Profile.getQrzPassword();
        final String hamUser = Profile.getHamQTH_User();
        final String hamPassword = Profile.getHamQTH_Password();
        // A client is rebuilt only when absent or when credentialsMatch reports a changed user or
        // password, so repeated lookups share one client.
        if (qrzClient == null || !qrzClient.credentialsMatch(qrzUser, qrzPassword)) {
            qrzClient = new QRZ(qrzUser, qrzPassword);
        }
        if (hamClient == null || !hamClient.credentialsMatch(hamUser, hamPassword)) {
            hamClient = new HamQTH(hamUser, hamPassword);
        }
        // Local copies let the lambda keep using these clients even if a later call replaces the
        // fields.
        final QRZ qrz = qrzClient;
        final HamQTH ham = hamClient;
        final long request = ++lookupGeneration;
        // The record and editor generation taken before the lookup are compared afterwards to
        // catch edits, deletes or re-sorts that changed what this row holds.
        final LogRecord original = mainTableModel.record(row);
        final long generation = mainTableModel.editorGeneration();
        // The lambda cannot assign locals, so it stores both results here: slot 0 for QRZ, slot 1
        // for HamQTH.
        final CallsignDetails[] captured = new CallsignDetails[2];
        LookupTask.run(null, () -> {
            // A service not named in the preference string is not queried and yields an empty
            // result.
            captured[0] = preference.contains("QRZ") ? qrz.find(call) : CallsignDetails.empty();
            captured[1] = preference.contains("HamQTH") ? ham.find(call) : CallsignDetails.empty();
            return captured[0];
        });
        // discard the results if a newer lookup started or the row no longer holds the same record
        if (request != lookupGeneration
                || generation != mainTableModel.editorGeneration()
                || mainTableModel.findRecord(original, true) != row) {
            return;
        }
        // A slot still null after the task is treated as not found.
        final CallsignDetails qrzDetails = captured[0] == null ? CallsignDetails.empty() : captured[0];
        final CallsignDetails hamDetails = captured[1] == null ? CallsignDetails.empty() : captured[1];

        // These flags carry across the passes below, so a later source only fills grid and zones
        // that an earlier source left undone.
        boolean isGridFound=false;
        boolean isCqFound=false;
        boolean isItuFound=false;
        boolean isNameFound=false;

        // this will duplicate basic info from main lookup where defaults are QRZ or both
        if (preference.startsWith("QRZ")) {
            // try to fill in name from QRZ
            if (((services&ixName)>0) && Objects.toString(name,"").length()==0 && qrzDetails.found && qrzDetails.getName()
                    .length()>0) {mainTableModel.setValueAt(qrzDetails.getName(),row,10);isNameFound=true;}
            // QTH is tested on the current cell value, so a QTH written by an earlier pass stops
            // later passes from replacing it; the name test instead uses the name argument.
            if (((services&ixQth)>0)) {
                String qth=mainTableModel.getValueAt(row,11).toString();
                if (qth.length()==0 && qrzDetails.found && qrzDetails.getQTH()
                        .length()>0) mainTableModel.setValueAt(qrzDetails.getQTH(),row,11);
            }
            // fill in grid6 additional info if needed
            if (((services&ixGrid)>0)) {
                // Example: with keepGrid set and grid "FN31", the existing grid counts as found
                // and nothing is written; with keepGrid off and QRZ returning "FN31pr", the
                // six-character grid goes to additional column 19.
                if (keepGrid && (Objects.toString(grid,"") .length())>=4) isGridFound=true;
                else if (Objects.toString(grid, "").length()<=4 && qrzDetails.found
                        && qrzDetails.getGrid().length()>4) {
                    mainTableModel.setAdditional(qrzDetails.getGrid(), row, 19);
                    isGridFound=true;
                }
            }
            if (((services&ixZones)>0) && qrzDetails.found) {
                // When getZones returns true, both zones count as found and the lookup's cq and
                // itu are not written.
                if (!MainLogFrame.mainLogFrame.getZones(row,call)) {
                    if (qrzDetails.cq.length()>0) {mainTableModel.setAdditional(qrzDetails.cq,row,8);isCqFound=true;}
                    if (qrzDetails.itu.length()>0) {mainTableModel.setAdditional(qrzDetails.itu,row,7);isItuFound=true;}
                } else {
                    isCqFound=true;isItuFound=true;
                }
                // State and county are written only while their additional cells are still empty.
                if (((services&ixState)>0) && qrzDetails.found) {
                    String state=mainTableModel.getAdditional(row,14);
                    if (state.length()==0) mainTableModel.setAdditional(qrzDetails.state,row,14);
                }
                if (((services&ixCounty)>0) && qrzDetails.found) {
                    String cty=mainTableModel.getAdditional(row,16);
                    if (cty.length()==0) mainTableModel.setAdditional(qrzDetails.county,row,16);
                }
            }
        }


        // hamqth is either default or backup for preferred QRZ. Do its lookup independently here:
        if (preference.contains("HamQTH")) {
            // try to fill in name from HamQTH if needed
            if (((services&ixName)>0) && !isNameFound && Objects.toString(name,"").length()==0 && hamDetails.found && hamDetails.getName()
                    .length()>0) mainTableModel.setValueAt(hamDetails.getName(),row,10);
            if (((services&ixQth)>0)) {
                String qth=mainTableModel.getValueAt(row,11).toString();
                if (qth.length()==0 && hamDetails.found && hamDetails.getQTH()
                        .length()>0) mainTableModel.setValueAt(hamDetails.getQTH(),row,11);
            }
            // fill in grid6 and related additional info if needed
            if (((services&ixGrid)>0) && !isGridFound) {
                // Reached only if the QRZ pass did not settle the grid; the same keepGrid and
                // length rules apply.
                if (keepGrid && (Objects.toString(grid,"") .length())>=4) isGridFound=true;
                else if (Objects.toString(grid, "").length()<=4 && hamDetails.found
                        && hamDetails.getGrid().length()>4) {
                    mainTableModel.setAdditional(hamDetails.getGrid(), row, 19);
                    isGridFound=true;
                }
            }
            // Skipped when the QRZ pass already found both zones.
            if (((services&ixZones)>0) && (!(isItuFound&&isCqFound)) && hamDetails.found) {
                if (!MainLogFrame.mainLogFrame.getZones(row,call)) {
                    if (hamDetails.cq.length()>0) {mainTableModel.setAdditional(hamDetails.cq,row,8);isCqFound=true;}
                    if (hamDetails.itu.length()>0) {mainTableModel.setAdditional(hamDetails.itu,row,7);isItuFound=true;}
                } else {
                    isCqFound=true;isItuFound=true;
                }
                if (((services&ixState)>0) && hamDetails.found) {
                    String state=mainTableModel.getAdditional(row,14);
                    if (state.length()==0) mainTableModel.setAdditional(hamDetails.state,row,14);
                }
                if (((services&ixCounty)>0) && hamDetails.found) {
                    String cty=mainTableModel.getAdditional(row,16);
                    if (cty.length()==0) mainTableModel.setAdditional(hamDetails.county,row,16);
                }
            }
        }

        // QRZ as backup to Hamqth
        if (preference.contains("+QRZ")) {
            // try to fill in name from QRZ
            if (((services&ixName)>0) && Objects.toString(name,"").length()==0 && qrzDetails.found && qrzDetails.getName()
                    .length()>0) mainTableModel.setValueAt(qrzDetails.getName(),row,10);
            if (((services&ixQth)>0)) {
                String qth=mainTableModel.getValueAt(row,11).toString();
                if (qth.length()==0 && qrzDetails.found && qrzDetails.getQTH()
                        .length()>0) mainTableModel.setValueAt(qrzDetails.getQTH(),row,11);
            }
            // fill in grid6 and related additional info if needed
            if (((services&ixGrid)>0) && !isGridFound) {
                // This backup pass lets QRZ fill what the HamQTH pass left; for example
                // "HamQTH+QRZ" runs the HamQTH pass and then this one, while "QRZ" alone runs only
                // the first pass.
                if (keepGrid && Objects.toString(grid,"").length()>=4) isGridFound=true;
                else if (Objects.toString(grid,"").length()<=4 && qrzDetails.found && qrzDetails.getGrid()
                        .length()>4) {
                    mainTableModel.setAdditional(qrzDetails.getGrid(),row,19);
                    isGridFound=true;
                }
            }
            if (((services&ixZones)>0) && (!(isItuFound&&isCqFound)) && qrzDetails.found) {
                if (!MainLogFrame.mainLogFrame.getZones(row,call)) {
                    // This last pass sets no found-flags because nothing after it reads them.
                    if (qrzDetails.cq.length()>0) {mainTableModel.setAdditional(qrzDetails.cq,row,8);}
                    if (qrzDetails.itu.length()>0) {mainTableModel.setAdditional(qrzDetails.itu,row,7);}
                }
                if (((services&ixState)>0) && qrzDetails.found) {
                    String state=mainTableModel.getAdditional(row,14);
                    if (state.length()==0) mainTableModel.setAdditional(qrzDetails.state,row,14);
                }
                if (((services&ixCounty)>0) && qrzDetails.found) {
                    String cty=mainTableModel.getAdditional(row,16);
                    if (cty.length()==0) mainTableModel.setAdditional(qrzDetails.county,row,16);
                }
            }
        }
    }//----
}
