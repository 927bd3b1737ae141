package app.systeminfo.util

import billing.AppAdsController

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.renmebex.systeminfo.R

import deviceinfo.AndroidVersionInfo

import formats.DateFormats

import java.lang.reflect.Field
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class AndroidUtils(@JvmField val kind: Int) {
    companion object {
        /**
         * Returns the density qualifier according to the provided [dpi].
         * @param dpi
         * @return the density qualifier
         */
        @JvmStatic
        fun getDensityQualifier(dpi: Int): String {
            // Upper bounds are inclusive: 160 is mdpi and 161 is hdpi. Anything above 640 returns
            // an empty string.
            return when {
                // Branches are tested top to bottom, so each one needs only an upper bound; zero
                // and negative dpi values also land in ldpi.
                dpi <= 120 -> {
                    "ldpi"
                }
                // Example: 140 fails the first test (140 > 120) and passes this one, giving mdpi.
                dpi <= 160 -> {
                    "mdpi"
                }
                // Example: 213 is above 160 and at most 240, so it gives hdpi.
                dpi <= 240 -> {
                    "hdpi"
                }
                // Example: 280 gives xhdpi, and 320 is the last value in this bucket.
                dpi <= 320 -> {
                    "xhdpi"
                }
                // Example: 420 passes this test after failing the 320 bound, so it gives xxhdpi.
                dpi <= 480 -> {
                    "xxhdpi"
                }
                // Example: 560 gives xxxhdpi; 641 fails every test and reaches the else branch.
                dpi <= 640 -> {
                    "xxxhdpi"
                }
                else -> {
                    ""
                }
            }
        }



        /**
         * The bucket name comes from getDensityQualifier, so changing a threshold there changes
         * these labels too.
         */
        @JvmStatic
        fun getDensityLabel(dpi: Int): String {
            // Locale.US keeps ASCII digits in every locale. For example, 420 gives "420dpi
            // (xxhdpi)" and 700 gives "700dpi ()".
            return String.format(
                Locale.US,
                "%ddpi (%s)",
                dpi,
                getDensityQualifier(dpi)
            )
        }

        /**
         * Builds a newline-separated, alphabetically sorted list of the feature names that the
         * package manager reports for the device.
         */
        @JvmStatic
        fun getSystemFeatureList(context: Context): String {
            // Collects the final text; each name is appended with its own trailing newline.
            val result = StringBuffer()
            // The package manager returns an array of FeatureInfo; the entry that describes the
            // OpenGL ES requirement has no name and is dropped by the filter below.
            val featureInfos = context.packageManager.systemAvailableFeatures
            val features: MutableList<String> = ArrayList()
            // The array size is read once and used as the loop bound.
            val featurelength = featureInfos.size
            for (i in 0 until featurelength) {
                // Declared nullable because FeatureInfo.name can be null.
                val name: String? = featureInfos[i].name
                // Feature entries with a null or empty name, or the literal name "null", are
                // dropped.
                if (!("null".equals(name, ignoreCase = true)) && !TextUtils.isEmpty(name)) {
                    // The !! cannot fail here: TextUtils.isEmpty is true for null, so only
                    // non-empty names reach this line.
                    features.add(name!!)
                }
            }
            // Sorted so the output order does not depend on the package manager's order.
            java.util.Collections.sort(features)
            // Sorted names are joined in order; for example, [a, b] builds "a\nb\n" before the
            // trim below.
            val listlength = features.size
            for (i in 0 until listlength) {
                // Each name is followed by a newline, including the last one.
                result.append(features.get(i)).append("\n")
            }
            // trim removes the trailing newline; no features yield an empty string.
            return result.toString().trim { it <= ' ' }
        }

        /**
         * Get Version date of Mainline modules
         *
         * @param context
         * @return String
         */
        @JvmStatic
        fun getMainlineModuleDate(context: Context): String? {
            // The module metadata package is looked up under two package names; the first one
            // found supplies versionName.
            val pm = context.packageManager
            // Starts empty, so the parsing block below is skipped unless a lookup succeeds with a
            // non-empty version.
            var mainlineVersion: String? = ""

            // First try the Google variant
            try {
                // When both package lookups fail, mainlineVersion stays "" and "" is returned.
                mainlineVersion = pm.getPackageInfo("com.google.android.modulemetadata", 0).versionName
            } catch (ex: PackageManager.NameNotFoundException) {
                // Then try the AOSP variant
                try {
                    // Runs only when the first lookup threw NameNotFoundException; a different
                    // exception from the first lookup is not caught here.
                    mainlineVersion = pm.getPackageInfo("com.android.modulemetadata", 0).versionName
                } catch (ex2: PackageManager.NameNotFoundException) {
                    // Neither package is installed
                }
            }
            // A package with a null versionName makes the method return null.
            if (!mainlineVersion.isNullOrEmpty()) {
                // Stays null unless one of the patterns parses the version text.
                var mainlineDate: Date? = null
                // The pattern list comes from DateFormats; each entry is cast to String before
                // use, and a ClassCastException is not caught by the loop.
                val dateFormats = DateFormats.PATTERNS
                // Patterns are tried in order and the first that parses wins.
                for (pattern in dateFormats) {
                    try {
                        // A new formatter is built for each pattern in the default locale, so
                        // nothing is shared between attempts.
                        val format = SimpleDateFormat(pattern as String, Locale.getDefault())
                        // The default time zone is used for parsing, so the instant found here
                        // formats back to the same calendar day in the long-date formatter below.
                        format.timeZone = TimeZone.getDefault()
                        // SimpleDateFormat is lenient by default and parse succeeds when a prefix
                        // of the text matches, so an earlier pattern can win even if text remains
                        // after it.
                        mainlineDate = format.parse(mainlineVersion)
                        // The first successful parse ends the search; later patterns are never
                        // tried.
                        break
                    } catch (pe: ParseException) {
                        // Try the next pattern
                    }
                }

                // An unparsable versionName is returned as it is rather than dropped.
                if (mainlineDate == null) {
                    // Logged as a warning with the raw versionName in parentheses so the unparsed
                    // text can be seen.
                    Log.w("AndroidUtils", "Could not parse mainline versionName "
                                + "("
                                + mainlineVersion
                                        + ")"
                                + " as date.")
                    // The raw version text is returned in place of a formatted date.
                    return mainlineVersion
                }
                // Reformats the parsed date with the user's long date setting for this context, so
                // the output follows the device's locale and format choices.
                return (android.text.format.DateFormat.getLongDateFormat(context)).format(mainlineDate)
            }
            // Reached only when versionName was null or empty, and returns that value unchanged.
            return mainlineVersion
        }

        /**
         * Get VM Info
         *
         * @param context
         * @return String
         */
        @JvmStatic
        fun getJvmVersionInfo(context: Context): String {
            // Read once for the runtime check; the return line reads the same property again.
            val vm_version = System.getProperty("java.vm.version")
            // Only the first character of java.vm.version is read: "2.1.0" gives the ART label,
            // while "1.6.0" falls back to java.vm.name.
            val vm_name: String?
            vm_name = if (!TextUtils.isEmpty(vm_version) && vm_version?.substring(0, 1)?.toInt()!! >= 2) {
                // The ART label is a string resource rather than the runtime's own name.
                context.getString(R.string.android_dev_java_vm_art_notranslate)
            } else {
                // getProperty can return null here, and the string template below then prints the
                // text "null".
                System.getProperty("java.vm.name")
            }
                // The result is the name, one space, then the version; for example, the ART label
                // followed by " 2.1.0".
                return "${vm_name} "+"${System.getProperty("java.vm.version")}"
        }

        /**
         * Get WLAN MAC address from the device (via Java network interface)
         *
         * @return String
         */
        @JvmStatic
        fun getWlanMacAddress(): String {
            // Stays empty unless an interface named wlan0 with a hardware address is found.
            var wlanMAC = ""
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // leaves the result empty.
            try {
               // The enumeration is copied into a list so that it can be walked with a for loop.
               val  networkInterfaces: List<NetworkInterface> =
                    java.util.Collections.list(NetworkInterface.getNetworkInterfaces())

                // Only the interface named wlan0 is used; without one the result stays "".
                for (networkInterface in networkInterfaces) {
                    /* Look for the interface used for Wi-Fi */
                    if (!networkInterface.name.equals("wlan0", ignoreCase = true)) {
                        // Interface names are compared case-insensitively, so WLAN0 also matches.
                        continue
                    }
                    // A null hardware address returns "" at once instead of trying other
                    // interfaces.
                    val mac = networkInterface.hardwareAddress ?: return "" // MAC as byte[]

                    /* Format the MAC address */
                    val macString = StringBuilder()
                    // Each byte becomes two hex digits followed by a colon.
                    for (i in mac.indices) {
                        // Masking with 0xFF stops negative bytes from sign-extending: byte -1
                        // becomes "ff". Single digits get a leading zero, so {0x0A, 0xFF} becomes
                        // "0A:FF".
                        var part = Integer.toHexString(mac[i].toInt() and 0xFF)
                        if (part.length == 1) {
                            part = "0$part"
                        }
                        // Six bytes give 18 characters here; after the last colon is removed, 17
                        // remain, for example "0A:FF:..." style text.
                        macString.append(part + ":")
                    }
                    // Removes the trailing colon; the check covers a zero-length address.
                    if (macString.length > 0) {
                        // Only the final separator is removed; the colons between bytes stay.
                        macString.deleteCharAt(macString.length - 1)
                    }
                    // Uppercasing only affects the hex letters a to f, which no locale cases
                    // differently.
                    wlanMAC = macString.toString().uppercase(Locale.getDefault())
                    // Stops after the first wlan0 interface; later interfaces are not examined.
                    break
                }
            } catch (ex: Exception) {
                /* Do nothing (MAC address will be blank) */
            }
            return wlanMAC
        }

        /**
         * glEsVersion is text such as "3.2"; converting it to Double and back normalizes it, so
         * "3.2" stays "3.2" and "3" becomes "3.0".
         */
        @JvmStatic
        fun getOpenGlEsVersion(context: Context): String {
            // A missing service, a null configuration or non-numeric version text throws, and
            // every such case lands in the catch.
            return try {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).deviceConfigurationInfo.glEsVersion.toDouble().toString()
            } catch (ex: Exception) {
                // The fallback is the localized unavailable string, not an empty string.
                context.getString(R.string.unavailable)
            }
        }

        /**
         * Returns the package's version name and, when known, a second line with its last update
         * date.
         */
        @JvmStatic
        fun getPackageVersionInfo(context: Context,
        packageName: String
        ): String {
            // Any failure, such as NameNotFoundException for a package that is not installed,
            // makes the method return an empty string.
            return try {
                // Flags of 0 request only the basic PackageInfo fields, which include versionName
                // and lastUpdateTime.
                val pi = context.packageManager
                    .getPackageInfo(packageName, 0)
                // Declared var so that a null versionName can be replaced before concatenation.
                var versionInfo = pi.versionName
                // A null versionName with a known update time yields a result that starts with a
                // newline.
                if (versionInfo == null) {
                    versionInfo = ""
                }
                // lastUpdateTime is in milliseconds since the epoch, which is what java.util.Date
                // expects.
                val lastUpdate = pi.lastUpdateTime
                // An update time of 0 adds no date line.
                if (lastUpdate > 0) {
                    // Uses java.text's medium style in the default locale, unlike
                    // getMainlineModuleDate, which uses the Android long-date setting for the
                    // context.
                    val lastUpdateFormattedDate = java.text.DateFormat.getDateInstance(
                        java.text.DateFormat.MEDIUM
                    ).format(java.util.Date(lastUpdate))
                    // format_last_update is a format resource that takes the formatted date as its
                    // single argument.
                    versionInfo = (versionInfo + "\n"
                            + context.getString(R.string.format_last_update, lastUpdateFormattedDate))
                }
                // The last expression of the try block is the return value.
                versionInfo
            } catch (ex: Exception) {
                ""
            }
        }

        /**
         * Helper function to query information about a sqlite database.
         *
         * @return the first column of the first row, or `null` if the query fails.
         */
        @JvmStatic
        fun queryStringForDatabase(context: Context,
        query: String?
        ): String? {
            // Declared outside try so the finally block can close it whichever path is taken.
            var db: SQLiteDatabase? = null
            return try {
                // Opens test.db in the app's private storage and creates it if missing. Any
                // failure, including a query that returns no rows, yields null.
                db = context.openOrCreateDatabase("test.db", Context.MODE_PRIVATE, null)
                DatabaseUtils.stringForQuery(db, query, null)
            } catch (ex: Exception) {
                // Errors are swallowed here, so callers cannot tell a failed open from a failed
                // query.
                null
            } finally {
                // Closed in finally so the file is released even when the query throws.
                db?.close()
            }
        }

        /**
         * Reports SQLite's synchronous setting, as read from the app's own scratch database, as a
         * lowercase word.
         */
        @JvmStatic
        fun getSqliteSynchronousMode(context: Context): String? {
            // A null from queryStringForDatabase makes this method return null at once.
            val value =
                queryStringForDatabase(context, "PRAGMA synchronous")
                    ?: return null
            try {
                // Values 0 to 3 are SQLite's OFF, NORMAL, FULL and EXTRA. Other numbers give the
                // unknown string, and non-numeric text gives null.
                return when (value.toInt()) {
                    // Example: the query returns "2", toInt gives 2, and the result is "full".
                    0 -> "off"
                    1 -> "normal"
                    2 -> "full"
                    // Values above 3 use the unknown resource, which is localized unlike the four
                    // English words.
                    3 -> "extra"
                    else -> context.getString(R.string.unknown)
                }
            } catch (ex: NumberFormatException) {
                // Non-numeric text from the query leads here.
                return null
            }
        }

        /**
         * Returns the inverse of AppAdsController.disabled.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            // Reads the flag while holding the AndroidUtils class monitor.
            return synchronized(AndroidUtils::class.java) { !AppAdsController.disabled }
        }

        /**
         * Opens the store page for appPackage, first through the market scheme and then through
         * the web address.
         */
        @JvmStatic
        fun openStoreListing(context: Context,
         appPackage: String?) {
            // The market scheme is tried first and any exception switches to the web listing. A
            // failure there propagates, and a null appPackage becomes the text "null" in both
            // addresses.
            try {
                // The market scheme is handled by an installed store app; if none can handle it,
                // startActivity throws ActivityNotFoundException and the catch opens the web
                // address.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackage")
                )
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Any exception here, not only a missing handler, switches to the web fallback.
                context.startActivity(intent)
            } catch (ex: Exception) {

                // Fall back to the web page of the listing
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                )
                // The fallback sets the same flag, so it can also start from a non-Activity
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Not wrapped in its own try, so a failure here reaches the caller.
                context.startActivity(intent)
            }
        }

        /**
         * Open url for Android Developer Release Notes
         *
         * @param context
         */
        @JvmStatic
        fun openReleaseNotes(context: Context) {
            /* Open link in browser for Android Release Notes page */
            try {
                // No FLAG_ACTIVITY_NEW_TASK is set, unlike openStoreListing; from a non-Activity
                // context startActivity can throw, and the catch then shows the toast.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://developers.google.com/android/guides/releases")
                    )
                )
            } catch (ex: Exception) {
                /* The link could not be opened */
                Toast.makeText(context, R.string.unavailable, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * Opens the module update screen, trying two routes before telling the user that it is not
         * supported.
         */
        @JvmStatic
        fun openMainlineUpdateSettings(context: Context) {
            // The explicit component is tried first. If that activity is missing, the platform
            // module update settings action is tried. Any other failure, or failure of that
            // fallback, shows mainline_not_supported.
            try {
                // ACTION_MAIN with an explicit component targets one named activity in another
                // app's package instead of letting the system choose.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.component = ComponentName(
                    "com.android.vending",
                    "com.google.android.finsky.systemupdateactivity.SettingsSecurityEntryPoint"
                )
                // A SecurityException, for example when that activity is not exported, skips the
                // fallback and goes to the last catch.
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // Fall back to the system module update settings
                try {
                    // The settings action is given as a string literal rather than a named
                    // constant.
                    context.startActivity(Intent("android.settings.MODULE_UPDATE_SETTINGS"))
                } catch (ex2: Exception) {
                    // Shown when the fallback also fails, with the same long toast as the other
                    // failure path.
                    Toast.makeText(context, context.getString(R.string.mainline_not_supported), Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                // Covers every other exception from the first attempt, such as SecurityException.
                Toast.makeText(context, context.getString(R.string.mainline_not_supported), Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Maps an SDK level to a display codename, first from a fixed table and then by reflection
         * on the Build.VERSION_CODES constant names.
         */
        @JvmStatic
        fun getCodename(version: Int): String {
            // Listed levels return at once; any other value falls through to the reflection search
            // below.
            when (version) {
                // BASE is the first level, which has no codename.
                Build.VERSION_CODES.BASE -> return "No codename"
                Build.VERSION_CODES.BASE_1_1 -> return "Petit Four"
                Build.VERSION_CODES.CUPCAKE -> return "Cupcake"
                Build.VERSION_CODES.DONUT -> return "Donut"
                Build.VERSION_CODES.ECLAIR -> return "Eclair"
                Build.VERSION_CODES.ECLAIR_0_1 -> return "Eclair 0_1"
                Build.VERSION_CODES.ECLAIR_MR1 -> return "Eclair MR1"
                Build.VERSION_CODES.FROYO -> return "Froyo"
                Build.VERSION_CODES.GINGERBREAD -> return "Gingerbread"
                Build.VERSION_CODES.GINGERBREAD_MR1 -> return "Gingerbread MR1"
                Build.VERSION_CODES.HONEYCOMB -> return "Honeycomb"
                Build.VERSION_CODES.HONEYCOMB_MR1 -> return "Honeycomb MR1"
                Build.VERSION_CODES.HONEYCOMB_MR2 -> return "Honeycomb MR2"
                Build.VERSION_CODES.ICE_CREAM_SANDWICH -> return "Ice Cream Sandwich"
                Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 -> return "Ice Cream Sandwich MR1"
                Build.VERSION_CODES.JELLY_BEAN -> return "Jelly Bean"
                Build.VERSION_CODES.JELLY_BEAN_MR1 -> return "Jelly Bean MR1"
                Build.VERSION_CODES.JELLY_BEAN_MR2 -> return "Jelly Bean MR2"
                Build.VERSION_CODES.KITKAT -> return "KitKat"
                Build.VERSION_CODES.KITKAT_WATCH -> return "KitKat Watch"
                Build.VERSION_CODES.LOLLIPOP -> return "Lollipop"
                Build.VERSION_CODES.LOLLIPOP_MR1 -> return "Lollipop MR1"
                Build.VERSION_CODES.M -> return "Marshmallow"
                Build.VERSION_CODES.N -> return "Nougat"
                Build.VERSION_CODES.N_MR1 -> return "Nougat MR1"
                Build.VERSION_CODES.O -> return "Oreo"
                Build.VERSION_CODES.O_MR1 -> return "Oreo MR1"
                Build.VERSION_CODES.P -> return "Pie"
                Build.VERSION_CODES.Q -> return "Android 10"
                Build.VERSION_CODES.R -> return "Android 11"
                Build.VERSION_CODES.S -> return "Android 12"
                Build.VERSION_CODES.S_V2 -> return "Android 12L"
                Build.VERSION_CODES.TIRAMISU -> return "Android 13"
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> return "Android 14"
                Build.VERSION_CODES.VANILLA_ICE_CREAM -> return "Android 15"
                // 36 is matched as a literal and returns its label the same way as the named
                // constants.
                36 -> return "Android 16"
            }
            // Versions missing from the table fall back to the name of the first VERSION_CODES
            // field with the same value, or "" if none matches.
            var returnVersion = ""
            // getFields returns public fields in no specified order, so if two constants share a
            // value, which name is returned is not fixed.
            val fields: Array<Field> = Build.VERSION_CODES::class.java.fields
            for (field: Field in fields) {
                val fieldName: String = field.name
                // Holds -1 until the field is read.
                var fieldValue = -1
                try {
                    // For a static field the instance argument is ignored, so any object will do;
                    // on failure the value stays -1.
                    fieldValue = field.getInt(Any())
                } catch (e: IllegalArgumentException) {
                    // Read failures are printed and the loop moves on to the next field.
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                // Example: an unlisted 10000 matches the CUR_DEVELOPMENT constant and returns that
                // field name.
                if (fieldValue == version) {
                    returnVersion = fieldName
                    break
                }
            }
            // An empty string means no constant has this value.
            return returnVersion
        }

        /**
         * Builds the version record for one SDK level; each branch passes the same kinds of values
         * in the same order.
         */
        @JvmStatic
        fun getVersionInfo(sdk_int: Int): AndroidVersionInfo? {
                // Stays null unless one of the branches below assigns it.
                var versionInfo: AndroidVersionInfo? = null
                // Returns null for any sdk_int not listed below.
                when (sdk_int) {
                    // Arguments in order: the release names for this level, a versions page or
                    // null, the level itself, an API diff page or null, the codename from
                    // getCodename, a reference anchor, and a highlights page or null.
                    Build.VERSION_CODES.BASE -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 1.0"),
                            null,
                            sdk_int,
                            null,
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#BASE",
                            null
                        )
                    // BASE_1_1 has a versions page but passes null for both the diff page and the
                    // highlights page.
                    Build.VERSION_CODES.BASE_1_1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 1.1"),
                            "https://developer.android.com/about/versions/android-1.1",
                            sdk_int,
                            null,
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#BASE_1_1",
                            null
                        )
                    // From CUPCAKE on, each entry has an API diff page whose path contains the
                    // level number.
                    Build.VERSION_CODES.CUPCAKE -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 1.5"),
                            "https://developer.android.com/about/versions/android-1.5",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/3/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#CUPCAKE",
                            "https://developer.android.com/about/versions/android-1.5-highlights"
                        )
                    Build.VERSION_CODES.DONUT -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 1.6"),
                            "https://developer.android.com/about/versions/android-1.6",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/4/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#DONUT",
                            "https://developer.android.com/about/versions/android-1.6-highlights"
                        )
                    // ECLAIR's highlights page is reused by the two entries that follow.
                    Build.VERSION_CODES.ECLAIR -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.0"),
                            "https://developer.android.com/about/versions/android-2.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/5/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#ECLAIR",
                            "https://developer.android.com/about/versions/android-2.0-highlights"
                        )
                    // ECLAIR_0_1 shares the 2.0 highlights page with ECLAIR but has its own
                    // versions and diff pages.
                    Build.VERSION_CODES.ECLAIR_0_1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.0.1"),
                            "https://developer.android.com/about/versions/android-2.0.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/6/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#ECLAIR_0_1",
                            "https://developer.android.com/about/versions/android-2.0-highlights"
                        )
                    // ECLAIR_MR1 also points its highlights at the 2.0 page.
                    Build.VERSION_CODES.ECLAIR_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.1.x"),
                            "https://developer.android.com/about/versions/android-2.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/7/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#ECLAIR_MR1",
                            "https://developer.android.com/about/versions/android-2.0-highlights"
                        )
                    Build.VERSION_CODES.FROYO -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.2.x"),
                            "https://developer.android.com/about/versions/android-2.2",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/8/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#FROYO",
                            "https://developer.android.com/about/versions/android-2.2-highlights"
                        )
                    // Three releases share this level; this array lists them from the highest
                    // point release down.
                    Build.VERSION_CODES.GINGERBREAD -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.3.2", "Android 2.3.1", "Android 2.3"),
                            "https://developer.android.com/about/versions/android-2.3",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/9/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#GINGERBREAD",
                            "https://developer.android.com/about/versions/android-2.3-highlights"
                        )
                    // GINGERBREAD_MR1 reuses the 2.3 highlights page.
                    Build.VERSION_CODES.GINGERBREAD_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 2.3.4", "Android 2.3.3"),
                            "https://developer.android.com/about/versions/android-2.3.3",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/10/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#GINGERBREAD_MR1",
                            "https://developer.android.com/about/versions/android-2.3-highlights"
                        )
                    Build.VERSION_CODES.HONEYCOMB -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 3.0.x"),
                            "https://developer.android.com/about/versions/android-3.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/11/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#HONEYCOMB",
                            "https://developer.android.com/about/versions/android-3.0-highlights"
                        )
                    Build.VERSION_CODES.HONEYCOMB_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 3.1.x"),
                            "https://developer.android.com/about/versions/android-3.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/12/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#HONEYCOMB_MR1",
                            "https://developer.android.com/about/versions/android-3.1-highlights"
                        )
                    // HONEYCOMB_MR2 passes null for the highlights page.
                    Build.VERSION_CODES.HONEYCOMB_MR2 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 3.2"),
                            "https://developer.android.com/about/versions/android-3.2",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/13/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#HONEYCOMB_MR2",
                            null
                        )
                    // Here the release names are listed in ascending order, unlike the GINGERBREAD
                    // entry, so the order within the array differs between entries.
                    Build.VERSION_CODES.ICE_CREAM_SANDWICH -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf(
                                "Android 4.0",
                                "Android 4.0.1",
                                "Android 4.0.2"
                            ),
                            "https://developer.android.com/about/versions/android-4.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/14/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#ICE_CREAM_SANDWICH",
                            "https://developer.android.com/about/versions/android-4.0-highlights"
                        )
                    // ICE_CREAM_SANDWICH_MR1 shares the 4.0 highlights page.
                    Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.0.3", "Android 4.0.4"),
                            "https://developer.android.com/about/versions/android-4.0.3",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/15/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#ICE_CREAM_SANDWICH_MR1",
                            "https://developer.android.com/about/versions/android-4.0-highlights"
                        )
                    // JELLY_BEAN and JELLY_BEAN_MR1 point their highlights at different anchors on
                    // one shared page.
                    Build.VERSION_CODES.JELLY_BEAN -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.1", "Android 4.1.1"),
                            "https://developer.android.com/about/versions/android-4.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/16/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#JELLY_BEAN",
                            "https://developer.android.com/about/versions/jelly-bean#android-41"
                        )
                    Build.VERSION_CODES.JELLY_BEAN_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.2", "Android 4.2.2"),
                            "https://developer.android.com/about/versions/android-4.2",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/17/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#JELLY_BEAN_MR1",
                            "https://developer.android.com/about/versions/jelly-bean#android-42"
                        )
                    // JELLY_BEAN_MR2 uses that shared page without an anchor.
                    Build.VERSION_CODES.JELLY_BEAN_MR2 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.3"),
                            "https://developer.android.com/about/versions/android-4.3",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/18/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#JELLY_BEAN_MR2",
                            "https://developer.android.com/about/versions/jelly-bean"
                        )
                    Build.VERSION_CODES.KITKAT -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.4"),
                            "https://developer.android.com/about/versions/android-4.4",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/19/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#KITKAT",
                            "https://developer.android.com/about/versions/kitkat"
                        )
                    // KITKAT_WATCH passes null for both the versions page and the highlights page,
                    // but keeps its diff page.
                    Build.VERSION_CODES.KITKAT_WATCH -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 4.4W"),
                            null,
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/20/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#KITKAT_WATCH",
                            null
                        )
                    Build.VERSION_CODES.LOLLIPOP -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 5.0"),
                            "https://developer.android.com/about/versions/android-5.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/21/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#LOLLIPOP",
                            "https://developer.android.com/about/versions/lollipop"
                        )
                    // LOLLIPOP_MR1 reuses the LOLLIPOP highlights page.
                    Build.VERSION_CODES.LOLLIPOP_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 5.1"),
                            "https://developer.android.com/about/versions/android-5.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/22/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#LOLLIPOP_MR1",
                            "https://developer.android.com/about/versions/lollipop"
                        )
                    Build.VERSION_CODES.M -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 6.0"),
                            "https://developer.android.com/about/versions/marshmallow/android-6.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/23/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#M",
                            "https://developer.android.com/about/versions/marshmallow"
                        )
                    Build.VERSION_CODES.N -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 7.0"),
                            "https://developer.android.com/about/versions/nougat/android-7.0",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/24/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#N",
                            "https://developer.android.com/about/versions/nougat"
                        )
                    // Two release names share N_MR1, and its highlights page is the same as N's.
                    Build.VERSION_CODES.N_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 7.1", "Android 7.1.1"),
                            "https://developer.android.com/about/versions/nougat/android-7.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/25/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#N_MR1",
                            "https://developer.android.com/about/versions/nougat"
                        )
                    // For O, the second argument is the general release page and the last one is
                    // the release-specific page, the reverse of the entries before it.
                    Build.VERSION_CODES.O -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 8.0"),
                            "https://developer.android.com/about/versions/oreo",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/26/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#O",
                            "https://developer.android.com/about/versions/oreo/android-8.0"
                        )
                    // O_MR1 uses its release-specific page for both the versions and highlights
                    // arguments.
                    Build.VERSION_CODES.O_MR1 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 8.1"),
                            "https://developer.android.com/about/versions/oreo/android-8.1",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/27/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#O_MR1",
                            "https://developer.android.com/about/versions/oreo/android-8.1"
                        )
                    Build.VERSION_CODES.P -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 9"),
                            "https://developer.android.com/about/versions/pie",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/28/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#P",
                            "https://developer.android.com/about/versions/pie/android-9.0"
                        )
                    // From Q on, the highlights argument points to a features page for that
                    // release.
                    Build.VERSION_CODES.Q -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 10"),
                            "https://developer.android.com/about/versions/10",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/29/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#Q",
                            "https://developer.android.com/about/versions/10/features"
                        )
                    Build.VERSION_CODES.R -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 11"),
                            "https://developer.android.com/about/versions/11",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/30/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#R",
                            "https://developer.android.com/about/versions/11/features"
                        )
                    Build.VERSION_CODES.S -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 12"),
                            "https://developer.android.com/about/versions/12",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/31/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#S",
                            "https://developer.android.com/about/versions/12/features"
                        )
                    // S_V2 reuses the Android 12 versions and features pages, with its own diff
                    // and reference entries.
                    Build.VERSION_CODES.S_V2 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 12L"),
                            "https://developer.android.com/about/versions/12",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/32/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#S_V2",
                            "https://developer.android.com/about/versions/12/features"
                        )
                    Build.VERSION_CODES.TIRAMISU -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 13"),
                            "https://developer.android.com/about/versions/13",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/33/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#TIRAMISU",
                            "https://developer.android.com/about/versions/13/features"
                        )
                    Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 14"),
                            "https://developer.android.com/about/versions/14",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/34/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#UPSIDE_DOWN_CAKE",
                            "https://developer.android.com/about/versions/14/features"
                        )
                    Build.VERSION_CODES.VANILLA_ICE_CREAM -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 15"),
                            "https://developer.android.com/about/versions/15",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/35/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#VANILLA_ICE_CREAM",
                            "https://developer.android.com/about/versions/15/features"
                        )
                    // The literal 36 is matched here as in getCodename, so a new level needs a
                    // branch in both tables to get both a codename and a record.
                    36 -> versionInfo =
                        AndroidVersionInfo(
                            arrayOf("Android 16"),
                            "https://developer.android.com/about/versions/16",
                            sdk_int,
                            "https://developer.android.com/sdk/api_diff/36/changes",
                            getCodename(
                                sdk_int
                            ),
                            "https://developer.android.com/reference/android/os/Build.VERSION_CODES#BAKLAVA",
                            "https://developer.android.com/about/versions/16/features"
                        )
                }
                // A new record is built on every call; nothing is cached between calls.
                return versionInfo
            }

    }

}
