/*
 * Implements the Room database: an open helper whose delegate creates, drops and checks the Track
 * and TrackPoint tables, an invalidation tracker that watches both tables, a method that empties
 * them, and DAOs created lazily. Room calls createOpenHelper and createInvalidationTracker while
 * it builds the database. When the database opens, onOpen stores it and starts invalidation
 * tracking before any registered callback runs. Both DAO getters lock on this instance for their
 * one-time creation.
 */
package com.app.speedometer;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.speedometer.model.TrackDao;
import com.app.speedometer.model.TrackDao_Impl;
import com.app.speedometer.model.TrackPointDao;
import com.app.speedometer.model.TrackPointDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Assigned only under the lock in trackDao; volatile so that trackDao's unlocked read sees a
  // fully built instance.
  private volatile TrackDao _trackDao;

  private volatile TrackPointDao _trackPointDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 2 must equal the @Database version. The two trailing strings are the
    // identity hash and the legacy hash, which RoomOpenHelper compares with the value stored in
    // room_master_table to detect a schema change that has no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo built in
        // validateMigration, or a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `averageSpeed` REAL NOT NULL, `totalDistance` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackPoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trackId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `speed` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `bearing` REAL NOT NULL, `provider` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and it must equal the first hash passed to
        // RoomOpenHelper, or an existing database counts as mismatched on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1ecd2bf759ba2516567eb2c98232abe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; createAllTables rewrites room_master_table through
        // INSERT OR REPLACE when the tables are rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `Track`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackPoint`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before invalidation tracking starts and before the callbacks run, so
        // both can already query it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations and removes any full-text-search sync triggers, so migration
        // statements can alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected Track schema. The boolean is NOT NULL, and the last argument is the
        // primary-key position: 1 for id, 0 for every other column. TableInfo.read then loads the
        // real table, and any difference in type, nullability or key position throws.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(5);
        _columnsTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTrack.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsTrack.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsTrack.put("averageSpeed", new TableInfo.Column("averageSpeed", "REAL", true, 0));
        _columnsTrack.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(_db, "Track");
        // The message prints both the expected and the found schema, so the differing column can
        // be spotted.
        if (!_infoTrack.equals(_existingTrack)) {
          throw new IllegalStateException("Migration didn't properly handle Track(com.app.speedometer.model.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackPoint = new HashMap<String, TableInfo.Column>(10);
        _columnsTrackPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTrackPoint.put("trackId", new TableInfo.Column("trackId", "INTEGER", true, 0));
        _columnsTrackPoint.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTrackPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsTrackPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsTrackPoint.put("speed", new TableInfo.Column("speed", "REAL", true, 0));
        _columnsTrackPoint.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0));
        _columnsTrackPoint.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0));
        _columnsTrackPoint.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0));
        // provider is the only nullable column, matching its TEXT column without NOT NULL in
        // createAllTables.
        _columnsTrackPoint.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackPoint = new TableInfo("TrackPoint", _columnsTrackPoint, _foreignKeysTrackPoint, _indicesTrackPoint);
        final TableInfo _existingTrackPoint = TableInfo.read(_db, "TrackPoint");
        if (!_infoTrackPoint.equals(_existingTrackPoint)) {
          throw new IllegalStateException("Migration didn't properly handle TrackPoint(com.app.speedometer.model.TrackPoint).\n"
                  + " Expected:\n" + _infoTrackPoint + "\n"
                  + " Found:\n" + _existingTrackPoint);
        }
      }
    }, "a1ecd2bf759ba2516567eb2c98232abe", "f3cb94683c9f24aab7f2f20eddfdca63");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables and no views are tracked, only Track and
    // TrackPoint.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Track","TrackPoint");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread before any row is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Track`");
      _db.execSQL("DELETE FROM `TrackPoint`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even if a delete throws. The WAL checkpoint then
      // writes the deletions into the main file, and VACUUM is skipped while an outer transaction
      // is open, because SQLite cannot vacuum inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackDao trackDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check inside
    // synchronized stops two threads that both saw null from each creating a DAO.
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  @Override
  public TrackPointDao trackPointDao() {
    // Same scheme as trackDao, using the same lock on this instance.
    if (_trackPointDao != null) {
      return _trackPointDao;
    } else {
      synchronized(this) {
        if(_trackPointDao == null) {
          _trackPointDao = new TrackPointDao_Impl(this);
        }
        return _trackPointDao;
      }
    }
  }
}
