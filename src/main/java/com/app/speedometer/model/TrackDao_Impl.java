/*
 * Room-style implementation of TrackDao over one RoomDatabase. Insert, update and delete each run
 * one statement through a statement adapter inside a transaction. The Rx methods wrap that work in
 * fromCallable, so it runs only on subscription and on the subscriber's thread. delete and getAll
 * run immediately. Both reads go through query, which maps cursor rows to Tracks by column name.
 * The class sets Track's package-private fields directly, so it must stay in the model package.
 */
package com.app.speedometer.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class TrackDao_Impl implements TrackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __deletionAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __updateAdapterOfTrack;

  public TrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. OR ABORT
        // makes an insert with an existing nonzero id fail instead of replacing the row.
        return "INSERT OR ABORT INTO `Track` (`id`,`startTime`,`endTime`,`averageSpeed`,`totalDistance`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // Insert and update share one binder for indexes 1 to 5. The update adds the WHERE id at
        // index 6.
        bindTrack(stmt, value);
      }
    };
    this.__deletionAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Track` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // The id is set to its own value and also used to pick the row. A track without a matching
        // row updates nothing and raises no error.
        return "UPDATE OR ABORT `Track` SET `id` = ?,`startTime` = ?,`endTime` = ?,`averageSpeed` = ?,`totalDistance` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        bindTrack(stmt, value);
        stmt.bindLong(6, value.id);
      }
    };
  }

  private static void bindTrack(SupportSQLiteStatement stmt, Track value) {
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.startTime);
    stmt.bindLong(3, value.endTime);
    stmt.bindDouble(4, value.averageSpeed);
    stmt.bindDouble(5, value.totalDistance);
  }

  @Override
  public Single<Long> insert(final Track track) {
    return Single.fromCallable(() -> {
      __db.beginTransaction();
      try {
        // This returns the rowid SQLite assigned, which the caller can store back into the Track.
        long _result = __insertionAdapterOfTrack.insertAndReturnId(track);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // If the insert threw, setTransactionSuccessful was never reached, so endTransaction rolls
        // the change back.
        __db.endTransaction();
      }
    });
  }

  @Override
  public Completable update(final Track track) {
    return Completable.fromCallable(() -> {
      __db.beginTransaction();
      try {
        __updateAdapterOfTrack.handle(track);
        __db.setTransactionSuccessful();
        return null;
      } finally {
        __db.endTransaction();
      }
    });
  }

  @Override
  public void delete(final Track track) {
    // This Room check fails fast if the call happens inside a suspending transaction, before a
    // blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTrack.handle(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Track> getById(final long id) {
    // The statement is built and bound at call time but executed only when the Single is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Track WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return Single.fromCallable(() -> {
      final List<Track> _result = query(_statement);
      // With no matching row the Single errors with IllegalStateException, which blockingGet
      // rethrows.
      if (_result.isEmpty()) {
        throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
      }
      return _result.get(0);
    });
  }

  @Override
  public List<Track> getAll() {
    __db.assertNotSuspendingTransaction();
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Track", 0));
  }

  private List<Track> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column index is looked up once by name, so the table's column order does not matter.
      // A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfAverageSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      // The cursor is closed in finally even if mapping a row throws.
      final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Track _item = new Track();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.averageSpeed = _cursor.getFloat(_cursorIndexOfAverageSpeed);
        _item.totalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
