/*
 * Shows the device's connection, mobile and Wi-Fi details as a fixed list of rows built once in
 * onCreate. Most values are read at once from ConnectivityManager, TelephonyManager, the current
 * WifiInfo and the NetworkInfoUtils helpers. The public IPv4 and IPv6 addresses are requested over
 * the network and written later by listener objects that are given this fragment. onResume only
 * shows the network title.
 */
package com.renmebex.systeminfo.hardware.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import api.IpLookupApi;
import api.Ipv6LookupApi;

import app.ipinfo.IpAddressCallback;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.preference.DefaultItemPreference;
import com.renmebex.systeminfo.common.preference.DefaultVerticalItemPreference;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import consent.NetworkIpv4Callback;

import keyboard.NetworkIpv6Callback;

import netinfo.NetworkInfoUtils;

import app.systeminfo.util.AndroidUtils;

/**
 * All rows are added up front in a fixed order. Each one is then either given a value or hidden
 * with setVisible(false).
 */
public class NetworkFragment extends CommonPreferenceFragment {
    /**
     * Each field keeps a handle to one row, so that row can be given a value or hidden after it
     * has been added.
     */
    public DefaultItemPreference connectionTypePref;
    public DefaultItemPreference meteredPref;
    public DefaultItemPreference phoneTypePref;
    public DefaultItemPreference operatorPref;
    public DefaultItemPreference wifiStatePref;
    public DefaultItemPreference ssidPref;
    public DefaultItemPreference hiddenSsidPref;
    public DefaultItemPreference bssidPref;
    public DefaultItemPreference ipv4Pref;
    public DefaultItemPreference ipv6Pref;
    public DefaultItemPreference macAddressPref;
    public DefaultItemPreference linkSpeedPref;
    public DefaultItemPreference signalStrengthPref;
    public DefaultItemPreference frequencyPref;
    public DefaultItemPreference wifiStandardPref;
    public DefaultItemPreference gatewayPref;
    public DefaultItemPreference dnsPref;
    public DefaultVerticalItemPreference localIpAddressesPref;

    @Override
    public final void onResume() {
        super.onResume();
        showMessage(getString(R.string.title_network));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come first, because each add call below appends to this screen and the call
        // order sets the display order.
        addPreferencesFromResource(R.xml.empty_pref_screen);
        connectionTypePref = addItemPreference(getString(R.string.network_connection_type), "");
        meteredPref = addItemPreference(getString(R.string.network_metered), "");
        phoneTypePref = addItemPreference(getString(R.string.network_phone_type), "");
        operatorPref = addItemPreference(getString(R.string.network_operator), "");
        wifiStatePref = addItemPreference(getString(R.string.network_wifi_state), "");
        ssidPref = addItemPreference(getString(R.string.network_wifi_ssid_notranslate), "");
        hiddenSsidPref = addItemPreference(getString(R.string.network_wifi_hidden_ssid), "");
        bssidPref = addItemPreference(getString(R.string.network_wifi_bssid_notranslate), "");
        ipv4Pref = addItemPreference(getString(R.string.ipv4_notranslate), "");
        ipv6Pref = addItemPreference(getString(R.string.ipv6_notranslate), "");
        macAddressPref = addItemPreference(getString(R.string.network_wifi_mac_addr), "");
        linkSpeedPref = addItemPreference(getString(R.string.network_wifi_link_speed), "");
        signalStrengthPref = addItemPreference(getString(R.string.network_wifi_signal_strength), "");
        frequencyPref = addItemPreference(getString(R.string.network_wifi_frequency), "");
        wifiStandardPref = addItemPreference(getString(R.string.network_wifi_standard), "");
        gatewayPref = addItemPreference(getString(R.string.network_wifi_gateway), "");
        dnsPref = addItemPreference(getString(R.string.network_wifi_dns_notranslate), "");
        localIpAddressesPref = addVerticalItemPreference(getString(R.string.network_local_ip_addresses), "");
        TelephonyManager telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // WifiManager is taken from the application context, which older Android releases require
        // so that the activity is not leaked.
        WifiManager wifiManager = (WifiManager) this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectionTypePref.setValue(NetworkInfoUtils.getConnectionType(this.activity));
        Context context = this.activity;
        // Used only to test whether an active network exists; its contents are never read.
        NetworkCapabilities networkCapabilities;
        // Any exception here counts as having no capabilities, which hides the metered row.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            } else {
                networkCapabilities = null;
            }
        } catch (Exception exception) {
            networkCapabilities = null;
        }

        // When capabilities exist but the metered query throws, the row shows "unknown" instead of being
        // hidden.
        if (networkCapabilities != null) {
            String metered;
            try {
                // The metered status is asked of the active network again, not of
                // networkCapabilities.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                metered = context.getString(connectivityManager.isActiveNetworkMetered() ? R.string.yes : R.string.no);
            } catch (Exception exception) {
                metered = context.getString(R.string.unknown);
            }
            meteredPref.setValue(metered);
        }
        else {
            meteredPref.setVisible(false);
        }

        phoneTypePref.setValue(NetworkInfoUtils.getPhoneType(this.activity, telephonyManager));
        // The operator name can be an empty string when the device is not registered on a network,
        // and it is shown as is.
        operatorPref.setValue(telephonyManager.getNetworkOperatorName());
        wifiStatePref.setValue(NetworkInfoUtils.getWifiState(this.activity, wifiManager));
        // This one WifiInfo snapshot feeds all the Wi-Fi rows below. It is read once here and not
        // refreshed while the fragment stays open.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        ssidPref.setValue(connectionInfo.getSSID());
        // String.valueOf shows the raw "true" or "false", not the localized yes/no used for the
        // metered row.
        hiddenSsidPref.setValue(String.valueOf(connectionInfo.getHiddenSSID()));
        bssidPref.setValue(connectionInfo.getBSSID());
        // The two requests differ only in provider class, listener and the IpAddressCallback index (0 and
        // 1). ipv4Pref and ipv6Pref are set later, by the two listeners.
        NetworkIpv4Callback v4Listener = new NetworkIpv4Callback(this, 16);
        // enqueue returns without waiting, so onCreate finishes and the remaining rows are filled
        // before either reply arrives. Until a reply comes, its IP row keeps its empty value.
        IpLookupApi.client.create(IpLookupApi.class).getIpAddress().enqueue(new IpAddressCallback(v4Listener, this.activity, 0));
        NetworkIpv6Callback v6Listener = new NetworkIpv6Callback(this, 20);
        Ipv6LookupApi.client.create(Ipv6LookupApi.class).getIpAddress().enqueue(new IpAddressCallback(v6Listener, this.activity, 1));
        // The MAC address comes from AndroidUtils, not from connectionInfo.
        macAddressPref.setValue(AndroidUtils.getWlanMacAddress());
        // WifiInfo reports link speed in Mbps and RSSI in dBm.
        linkSpeedPref.setValue(getString(R.string.format_mbps_notranslate, connectionInfo.getLinkSpeed()));
        signalStrengthPref.setValue(getString(R.string.format_dbm_notranslate, connectionInfo.getRssi()));
        frequencyPref.setValue(NetworkInfoUtils.getWifiFrequency(this.activity, connectionInfo));
        String wifiStandard = NetworkInfoUtils.getWifiStandard(this.activity, connectionInfo);

        // Each of the last four lookups may return null. A null hides the row instead of setting an empty
        // value.
        if (wifiStandard != null) {
            wifiStandardPref.setValue(wifiStandard);
        }
        else {
            wifiStandardPref.setVisible(false);
        }

        String gateway = NetworkInfoUtils.getGateway(this.activity);

        if (gateway != null) {
            gatewayPref.setValue(gateway);
        }
        else {
            gatewayPref.setVisible(false);
        }

        String dns = NetworkInfoUtils.getDns(this.activity);

        if (dns != null) {
            dnsPref.setValue(dns);
        }
        else {
            dnsPref.setVisible(false);
        }

        // This is the only row added as a vertical item. A null result hides it like the three
        // rows above.
        String localIpAddresses = NetworkInfoUtils.getLocalIpAddresses();

        if (localIpAddresses != null) {
            localIpAddressesPref.setValue(localIpAddresses);
        }
        else {
            localIpAddressesPref.setVisible(false);
        }
    }
}
