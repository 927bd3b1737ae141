/*
 * Lists system directory paths as preference rows whose text comes only through LiveData fields of
 * a fragment-scoped DirectoryInfoViewModel. onCreate creates thirteen empty rows, then attaches a
 * DirectoryObserver to each path LiveData. No path value is set in this class, so the rows stay
 * empty until the view model holds values. Unlike the hardware and SoC screens, it extends
 * CommonPreferenceFragment and sets no refresh handler.
 */
package com.renmebex.systeminfo.system.directories

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.renmebex.systeminfo.R
import com.renmebex.systeminfo.common.preference.DefaultItemPreference
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment
import directoryinfo.DirectoryInfoViewModel
import directoryinfo.DirectoryObserver

/**
 * Handles additional information about the system directories.
 *
 * Implemented information:
 *  - Root
 *  - Data
 *  - Download cache
 *  - Alarms
 *  - DCIM
 *  - Documents
 *  - Downloads
 *  - Movies
 *  - Music
 *  - Notifications
 *  - Pictures
 *  - Podcasts
 *  - Ringtones
 */
class DirectoryInfoFragment : CommonPreferenceFragment() {
    /**
     * Scoped to this fragment by ViewModelProvider, so its path values are kept across a
     * configuration change.
     */
    lateinit var directoryViewModel: DirectoryInfoViewModel

    /**
     * Rows are created with empty text before any observer is attached; reading one before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var rootPref: DefaultItemPreference
    lateinit var dataPref: DefaultItemPreference
    lateinit var downloadCachePref: DefaultItemPreference
    lateinit var alarmsPref: DefaultItemPreference
    lateinit var dcimPref: DefaultItemPreference
    lateinit var downloadsPref: DefaultItemPreference
    lateinit var documentsPref: DefaultItemPreference
    lateinit var moviesPref: DefaultItemPreference
    lateinit var musicPref: DefaultItemPreference
    lateinit var notificationsPref: DefaultItemPreference
    lateinit var picturesPref: DefaultItemPreference
    lateinit var podcastsPref: DefaultItemPreference
    lateinit var ringtonesPref: DefaultItemPreference

    override fun onResume() {
        super.onResume()
        showMessage(getString(R.string.title_directory_info))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addPreferencesFromResource(R.xml.empty_pref_screen)
        directoryViewModel = ViewModelProvider(this).get(DirectoryInfoViewModel::class.java)

        rootPref = addItemPreference(getString(R.string.directory_root), "")
        dataPref = addItemPreference(getString(R.string.directory_data), "")
        downloadCachePref = addItemPreference(getString(R.string.directory_download_cache), "")
        alarmsPref = addItemPreference(getString(R.string.directory_alarms), "")
        dcimPref = addItemPreference(getString(R.string.directory_dcim), "")
        // Documents is added before downloads, the reverse of the field declarations; the observer
        // list below follows this add order.
        documentsPref = addItemPreference(getString(R.string.directory_documents), "")
        downloadsPref = addItemPreference(getString(R.string.directory_downloads), "")
        moviesPref = addItemPreference(getString(R.string.directory_movies), "")
        musicPref = addItemPreference(getString(R.string.directory_music), "")
        notificationsPref = addItemPreference(getString(R.string.directory_notifications), "")
        picturesPref = addItemPreference(getString(R.string.directory_pictures), "")
        podcastsPref = addItemPreference(getString(R.string.directory_podcasts), "")
        ringtonesPref = addItemPreference(getString(R.string.directory_ringtones), "")

        // Each path LiveData gets its own DirectoryObserver with this fragment and a distinct
        // integer from 0 to 12. What each integer selects lies inside DirectoryObserver, so any
        // change to these pairs must match it. Updates arrive only while this fragment's lifecycle
        // is started.
        directoryViewModel.rootPath.observe(this, DirectoryObserver(this, 4))
        directoryViewModel.dataPath.observe(this, DirectoryObserver(this, 5))
        directoryViewModel.downloadCachePath.observe(this, DirectoryObserver(this, 6))
        directoryViewModel.alarmsPath.observe(this, DirectoryObserver(this, 7))
        directoryViewModel.dcimPath.observe(this, DirectoryObserver(this, 8))
        directoryViewModel.documentsPath.observe(this, DirectoryObserver(this, 9))
        directoryViewModel.downloadsPath.observe(this, DirectoryObserver(this, 10))
        directoryViewModel.moviesPath.observe(this, DirectoryObserver(this, 11))
        directoryViewModel.musicPath.observe(this, DirectoryObserver(this, 12))
        directoryViewModel.notificationsPath.observe(this, DirectoryObserver(this, 0))
        directoryViewModel.picturesPath.observe(this, DirectoryObserver(this, 1))
        directoryViewModel.podcastsPath.observe(this, DirectoryObserver(this, 2))
        directoryViewModel.ringtonesPath.observe(this, DirectoryObserver(this, 3))

    }
}
