/*
 * Stores the signed-in user and auth records in Room. Inserts replace any row with the same key,
 * the clear methods empty each table, and lookups go by user name, id or access token.
 */
package com.ixnorel.driver.database.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnorel.driver.models.AuthModel;
import com.ixnorel.driver.models.UserModel;

@Dao
public interface UserDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserModel user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAuth(AuthModel authUser);

    /**
     * limit 1 returns a single row when several share a name, and null when none matches.
     */
    @Query("Select * from UserModel WHERE userName = :userName limit 1")
    UserModel getUserByUserNameSynchronus(String userName);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateUser(UserModel user);

    @Query("select * from UserModel where id = :userId")
    LiveData<UserModel> getUserById(String userId);

    @Query("Delete from UserModel")
    void clearUser();

    @Query("Delete from AuthModel")
    void clearAuth();

    /**
     * The LiveData re-emits on AuthModel changes. getAuthByToken below blocks the caller and
     * returns null when no row matches.
     */
    @Query("Select * from AuthModel where accessToken = :accessToken limit 1")
    LiveData<AuthModel> getAuthByTokenAsync(String accessToken);

    @Query("Select * from AuthModel where accessToken = :accessToken limit 1")
    AuthModel getAuthByToken(String accessToken);

}
