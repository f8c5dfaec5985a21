/*
 * Sets up app-wide state at startup: a Room database, a data source over its two DAOs, preferences
 * and a shared Data holder, then starts a track. The companion object holds these in lateinit
 * fields, so reading them before onCreate runs throws. newTrack inserts a Track, fetches it back
 * by the returned id to copy that id, then loadTrack reads the track's stored points; updateTrack
 * sets the end time, saves, and can start the next track.
 */
package com.app.speedometer

import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import com.app.speedometer.model.LocalDataSource
import com.app.speedometer.model.Track
import com.app.speedometer.utils.Data
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class App : MultiDexApplication() {

    companion object {
        private lateinit var instance: App
        fun getInstance(): App {
            return instance
        }

        private fun setInstance(app: App) {
            instance = app
        }

        lateinit var track: Track
        lateinit var database: AppDatabase
        lateinit var data: Data
        lateinit var dataSource: LocalDataSource
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        data = Data()

        database = Room.databaseBuilder(
            this,
            AppDatabase::class.java, "trackdata.db"
        ).allowMainThreadQueries().build()

        dataSource = LocalDataSource(database.trackDao(), database.trackPointDao())


        Prefs.Builder().setContext(this).setMode(MODE_PRIVATE).setPrefsName(packageName)
            .setUseDefaultSharedPreference(true).build()

        // Defaults to true when "save_track" has never been stored.
        data.savetrack = Prefs.getBoolean("save_track", true)

        newTrack()
    }

    fun updateTrack(createNew: Boolean) {
        track.endTime = Calendar.getInstance().timeInMillis
        database.trackDao().update(track).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.e("App", "track updated")
                // The next track starts only after this update completes, so the old track is
                // saved before the field is replaced.
                if (createNew)
                    newTrack()

            }
    }

    fun newTrack() {
        // The field is replaced at once, but its id is set only after the insert and lookup both
        // finish, so readers in between see the new track without its stored id.
        track = Track(Calendar.getInstance())

        database.trackDao().insert(track).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                database.trackDao().getById(it).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        track.id = it.id
                        Log.e("App", "saved id = " + it.id)
                        loadTrack()
                    }

            }
    }

    internal fun loadTrack() {
        database.trackPointDao().getAllByTrackId(track.id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.e("App", "track.id " + track.id + " saved points = " + it.size)
            }
    }

}
