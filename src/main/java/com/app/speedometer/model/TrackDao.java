/*
 * Room access for Track rows. insert (emitting the new id) and update do nothing until subscribed,
 * while delete and getAll run at once on the caller's thread. getById errors when no row matches.
 */
package com.app.speedometer.model;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface TrackDao {
    @Insert
    Single<Long> insert(Track track);

    @Update
    Completable update(Track track);

    @Delete
    void delete(Track track);

    @Query("SELECT * FROM Track WHERE id = :id")
    Single<Track> getById(long id);

    @Query("SELECT * FROM Track")
    List<Track> getAll();
}
