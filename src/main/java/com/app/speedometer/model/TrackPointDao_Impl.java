package com.app.speedometer.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

public final class TrackPointDao_Impl implements TrackPointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackPoint> __insertionAdapterOfTrackPoint;

  public TrackPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackPoint = new EntityInsertionAdapter<TrackPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a fresh point with id 0 get a generated id. OR ABORT rejects a nonzero
        // duplicate.
        return "INSERT OR ABORT INTO `TrackPoint` (`id`,`trackId`,`time`,`latitude`,`longitude`,`speed`,`accuracy`,`altitude`,`bearing`,`provider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackPoint value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.trackId);
        stmt.bindLong(3, value.time);
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        stmt.bindDouble(6, value.speed);
        stmt.bindDouble(7, value.accuracy);
        stmt.bindDouble(8, value.altitude);
        stmt.bindDouble(9, value.bearing);
        // provider is the only nullable column, so a null value goes through bindNull rather than
        // bindString.
        if (value.provider == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.provider);
        }
      }
    };
  }

  @Override
  public void insert(final TrackPoint trackPoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackPoint.insert(trackPoint);
      // The commit is marked only after a successful insert; a throw rolls the transaction back in
      // finally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<TrackPoint>> getAllByTrackId(final long trackId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TrackPoint WHERE trackId = ? ORDER BY id", 1);
    _statement.bindLong(1, trackId);
    return Single.fromCallable(() -> {
      // The query runs on the subscriber's thread, and each new subscription reads the table
      // again.
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
        final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
        final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
        final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
        final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
        final List<TrackPoint> _result = new ArrayList<TrackPoint>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TrackPoint _item = new TrackPoint();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.trackId = _cursor.getLong(_cursorIndexOfTrackId);
          _item.time = _cursor.getLong(_cursorIndexOfTime);
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
          _item.speed = _cursor.getFloat(_cursorIndexOfSpeed);
          _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
          _item.altitude = _cursor.getDouble(_cursorIndexOfAltitude);
          _item.bearing = _cursor.getFloat(_cursorIndexOfBearing);
          // getString returns null for a NULL provider, keeping the round trip symmetrical with
          // bind.
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }
}
