/*
 * Immutable bundle of one radio's connection and control options. It is built either directly or
 * by pulling the matching set of fields for slot 0, 1 or 2 out of a ProfileSettings. No field is
 * checked, so nulls pass through unchanged.
 */
package org.galvono.settings;

/** Serial/control settings for one radio slot. */
public final class RadioSettings {
    public final String manufacturer;
    public final String model;
    public final String port;
    public final int baudRate;
    public final boolean autoUpdates;
    public final boolean autoRefresh;
    public final int refreshRate;
    public final boolean debug;
    public final boolean tcp;
    public final String address;
    /**
     * The TCP port is held as text, unlike baudRate, so it is passed on without parsing.
     */
    public final String tcpPort;
    public final boolean flrig;
    public final boolean hamlib;
    public final boolean dtr;
    public final String flowControl;
    public final boolean sMeter;
    public final String txOn;
    public final String txOff;

    /**
     * This shorter form sets the TX on and TX off commands to empty strings.
     */
    public RadioSettings(String manufacturer, String model, String port, int baudRate,
                         boolean autoUpdates, boolean autoRefresh, int refreshRate, boolean debug,
                         boolean tcp, String address, String tcpPort, boolean flrig,
                         boolean hamlib, boolean dtr, String flowControl, boolean sMeter) {
        this(manufacturer, model, port, baudRate, autoUpdates, autoRefresh, refreshRate,
                debug, tcp, address, tcpPort, flrig, hamlib, dtr, flowControl, sMeter, "", "");
    }

    /**
     * Copies every argument as given. The last two are the TX on and TX off commands.
     */
    public RadioSettings(String manufacturer, String model, String port, int baudRate,
                         boolean autoUpdates, boolean autoRefresh, int refreshRate, boolean debug,
                         boolean tcp, String address, String tcpPort, boolean flrig,
                         boolean hamlib, boolean dtr, String flowControl, boolean sMeter,
                         String txOn, String txOff) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.port = port;
        this.baudRate = baudRate;
        this.autoUpdates = autoUpdates;
        this.autoRefresh = autoRefresh;
        this.refreshRate = refreshRate;
        this.debug = debug;
        this.tcp = tcp;
        this.address = address;
        this.tcpPort = tcpPort;
        this.flrig = flrig;
        this.hamlib = hamlib;
        this.dtr = dtr;
        this.flowControl = flowControl;
        this.sMeter = sMeter;
        this.txOn = txOn;
        this.txOff = txOff;
    }

    /**
     * Slot 0 uses the unsuffixed profile fields, slot 1 the fields ending in 2 and slot 2 those
     * ending in 3. The TX commands differ: slot 0 takes the unsuffixed pair, slot 1 the pair
     * ending in 1 and slot 2 the pair ending in 2. Any other slot throws.
     */
    public static RadioSettings from(ProfileSettings s, int slot) {
        switch (slot) {
            // DTR is true only for "T" or "t"; any other text, including null, gives false.
            case 0: return new RadioSettings(s.radioManufacturer, s.radioModel,
                    s.comPort, s.baudRate, s.isAutoUpdates, s.isAutoRefresh, s.autoRefreshRate, s.isDebug,
                    s.isTcpIpPort, s.tcpIpAddress, s.tcpIpPort,
                    s.isFlrigPort, s.isHamlibPort, "T".equalsIgnoreCase(s.DTR),
                    s.flowControlMode, s.isS_meter, s.txOnCatCommand, s.txOffCatCommand);
            case 1: return new RadioSettings(s.radioManufacturer2, s.radioModel2,
                    s.comPort2, s.baudRate2, s.isAutoUpdates2, s.isAutoRefresh2, s.autoRefreshRate2, s.isDebug2,
                    s.isTcpIpPort2, s.tcpIpAddress2, s.tcpIpPort2,
                    s.isFlrigPort2, s.isHamlibPort2, "T".equalsIgnoreCase(s.DTR2),
                    s.flowControlMode2, s.isS_meter2, s.txOnCatCommand1, s.txOffCatCommand1);
            case 2: return new RadioSettings(s.radioManufacturer3, s.radioModel3,
                    s.comPort3, s.baudRate3, s.isAutoUpdates3, s.isAutoRefresh3, s.autoRefreshRate3, s.isDebug3,
                    s.isTcpIpPort3, s.tcpIpAddress3, s.tcpIpPort3,
                    s.isFlrigPort3, s.isHamlibPort3, "T".equalsIgnoreCase(s.DTR3),
                    s.flowControlMode3, s.isS_meter3, s.txOnCatCommand2, s.txOffCatCommand2);
            default: throw new IllegalArgumentException("Radio slot must be 0, 1 or 2");
        }
    }
}
