/*
 * Reads the active network's type, routes, DNS and addresses, plus the phone and Wi-Fi state, into
 * display strings. getConnectionType and getLinkProperties each look up the active network through
 * the application context's ConnectivityManager, and getGateway and getDns go through
 * getLinkProperties, so all of them report whatever network is active at the time of the call.
 * getLocalIpAddresses instead walks the network interfaces directly, and the phone and Wi-Fi
 * methods read only the manager or WifiInfo they are given. No state is kept between calls.
 */
package netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.renmebex.systeminfo.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Network rows shared by the network and Summary screens. The methods that may return null do
 * so when the device doesn't tell, and the screens then hide the row.
 */
public abstract class NetworkInfoUtils {
    /**
     * Returns a localized label. When there are no capabilities (no connectivity service, no
     * active network, or none reported for it), the result is the none string; a transport not
     * tested below gives unknown.
     */
    public static String getConnectionType(Context context) {
        NetworkCapabilities capabilities = null;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        if (network != null) {
            capabilities = cm.getNetworkCapabilities(network);
        }
        if (capabilities == null) {
            return context.getString(R.string.network_type_none);
        }
        // VPN is tested first, so a VPN carried over Wi-Fi or mobile data reports as VPN. The
        // later checks then run in Wi-Fi, mobile, Ethernet, Bluetooth order, and the first match
        // wins.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return context.getString(R.string.network_type_vpn);
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return context.getString(R.string.network_type_wifi);
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return context.getString(R.string.network_type_mobile);
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return context.getString(R.string.network_type_ethernet);
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return context.getString(R.string.network_type_bluetooth);
        }
        return context.getString(R.string.unknown);
    }

    /**
     * GSM, CDMA and SIP are shown as fixed text; PHONE_TYPE_NONE or any other value falls back to
     * the localized none label.
     */
    public static String getPhoneType(Context context, TelephonyManager telephonyManager) {
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return context.getString(R.string.network_phone_type_none);
        }
    }

    /**
     * Each of the four named WifiManager states maps to its own label; any other value, such as
     * WIFI_STATE_UNKNOWN, reads as unknown.
     */
    public static String getWifiState(Context context, WifiManager wifiManager) {
        switch (wifiManager.getWifiState()) {
            case WifiManager.WIFI_STATE_DISABLING: return context.getString(R.string.network_wifi_state_disabling);
            case WifiManager.WIFI_STATE_DISABLED: return context.getString(R.string.network_wifi_state_disabled);
            case WifiManager.WIFI_STATE_ENABLING: return context.getString(R.string.network_wifi_state_enabling);
            case WifiManager.WIFI_STATE_ENABLED: return context.getString(R.string.network_wifi_state_enabled);
            default: return context.getString(R.string.unknown);
        }
    }

    public static String getWifiFrequency(Context context, WifiInfo wifiInfo) {
        int frequency = wifiInfo.getFrequency();
        // Locale.US keeps the digits ASCII whatever the user's locale, so 2412 is formatted as
        // 2412. A frequency of zero or below shows as unavailable instead of a number.
        return frequency > 0 ? String.format(Locale.US, context.getString(R.string.format_mhz_notranslate), frequency)
                : context.getString(R.string.unavailable);
    }

    /** The 802.11 generation of the connection (API 30 and later), or null. */
    public static String getWifiStandard(Context context, WifiInfo wifiInfo) {
        // WifiInfo.getWifiStandard exists only from API 30, so older releases return null before
        // it is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null;
        }
        switch (wifiInfo.getWifiStandard()) {
            case ScanResult.WIFI_STANDARD_LEGACY: return "802.11a/b/g";
            case ScanResult.WIFI_STANDARD_11N: return "802.11n (Wi-Fi 4)";
            case ScanResult.WIFI_STANDARD_11AC: return "802.11ac (Wi-Fi 5)";
            case ScanResult.WIFI_STANDARD_11AX: return "802.11ax (Wi-Fi 6)";
            case ScanResult.WIFI_STANDARD_11AD: return "802.11ad";
            case ScanResult.WIFI_STANDARD_11BE: return "802.11be (Wi-Fi 7)";
            // WIFI_STANDARD_UNKNOWN and any value not listed above also give null.
            default: return null;
        }
    }

    /**
     * Null when the connectivity service is missing or no network is active; otherwise whatever
     * the manager reports for the active network, which can itself be null.
     */
    public static LinkProperties getLinkProperties(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getLinkProperties(network);
    }

    /** The default route's gateway of the active network, or null. */
    public static String getGateway(Context context) {
        LinkProperties properties = getLinkProperties(context);
        if (properties != null) {
            // Only the first default route that carries a gateway is used; default routes without
            // a gateway are skipped.
            for (RouteInfo route : properties.getRoutes()) {
                if (route.isDefaultRoute() && route.getGateway() != null) {
                    return route.getGateway().getHostAddress();
                }
            }
        }
        return null;
    }

    /** The active network's DNS servers, comma separated, or null. */
    public static String getDns(Context context) {
        LinkProperties properties = getLinkProperties(context);
        // An empty server list gives null rather than an empty string, so a missing list and an
        // empty one look the same to callers.
        if (properties == null || properties.getDnsServers().isEmpty()) {
            return null;
        }
        List<String> servers = new ArrayList<>();
        for (InetAddress server : properties.getDnsServers()) {
            servers.add(server.getHostAddress());
        }
        return String.join(", ", servers);
    }

    /** "interface: address", one line each, for every address of the interfaces that are up apart from loopback; or null. */
    public static String getLocalIpAddresses() {
        List<String> lines = new ArrayList<>();
        try {
            // Interfaces that are down or are loopback are skipped; every address of the rest,
            // IPv4 and IPv6 alike, becomes one line.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    String text = address.getHostAddress();
                    // Link-local IPv6 addresses carry the zone ("%wlan0") after the address.
                    int zone = text.indexOf('%');
                    // For "fe80::1%wlan0" on wlan0 the zone is cut off, giving the line "wlan0:
                    // fe80::1".
                    lines.add(networkInterface.getName() + ": " + (zone < 0 ? text : text.substring(0, zone)));
                }
            }
        } catch (Exception e) {
            // Any exception while listing interfaces or addresses discards the lines gathered so
            // far and yields null.
            return null;
        }
        // When no interface qualifies, the result is null as well.
        return lines.isEmpty() ? null : String.join("\n", lines);
    }
}
