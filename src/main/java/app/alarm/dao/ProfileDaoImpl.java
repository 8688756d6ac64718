package app.alarm.dao;

import android.database.Cursor;

import app.support.h_2;
import app.support.i;
import app.support.x_2;
import app.support.z_2;
import entity.Profile;
import f1.b_2;
import f1.c_2;
import g1.g_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Profile to the `Profile` table, with selected stored as 1/0.
 */
@SuppressWarnings("unchecked")
public final class ProfileDaoImpl implements ProfileDao {
  public final x_2 __db;

  public final i<Profile> __insertionAdapterOfProfile;

  public final h_2<Profile> __deletionAdapterOfProfile;

  public final h_2<Profile> __updateAdapterOfProfile;

  public ProfileDaoImpl(x_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new i<Profile>(__db) {
      @Override
      public String c() {
        // nullif turns a profileId of 0 into NULL, so a new profile can be inserted with id 0 and
        // the database picks the key. OR IGNORE skips a conflicting row without raising an error.
        return "INSERT OR IGNORE INTO `Profile` (`profileId`,`name`,`selected`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(g_2 stmt, Profile value) {
        stmt.A(1, value.profileId);
        if (value.name == null) {
          stmt.n(2);
        } else {
          stmt.j(2, value.name);
        }
        final int _tmp = value.selected ? 1 : 0;
        stmt.A(3, _tmp);
      }
    };
    this.__deletionAdapterOfProfile = new h_2<Profile>(__db) {
      @Override
      public String c() {
        // Matches on profileId only.
        return "DELETE FROM `Profile` WHERE `profileId` = ?";
      }

      @Override
      public void e(g_2 stmt, Profile value) {
        stmt.A(1, value.profileId);
      }
    };
    this.__updateAdapterOfProfile = new h_2<Profile>(__db) {
      @Override
      public String c() {
        // The WHERE key, placeholder 4, gets the same value as placeholder 1, so the id never
        // changes. A constraint conflict leaves the row untouched without an error.
        return "UPDATE OR IGNORE `Profile` SET `profileId` = ?,`name` = ?,`selected` = ? WHERE `profileId` = ?";
      }

      @Override
      public void e(g_2 stmt, Profile value) {
        stmt.A(1, value.profileId);
        if (value.name == null) {
          stmt.n(2);
        } else {
          stmt.j(2, value.name);
        }
        final int _tmp = value.selected ? 1 : 0;
        stmt.A(3, _tmp);
        // Old and new id are both taken from profileId.
        stmt.A(4, value.profileId);
      }
    };
  }

  @Override
  public long insert(Profile profile) {
    __db.b();
    __db.a();
    __db.i();
    try {
      long _result = __insertionAdapterOfProfile.g(profile);
      __db.n();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete(Profile profile) {
    __db.b();
    __db.a();
    __db.i();
    try {
      __deletionAdapterOfProfile.f(profile);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public void update(Profile profile) {
    __db.b();
    __db.a();
    __db.i();
    try {
      __updateAdapterOfProfile.f(profile);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<Profile> getAll() {
    // There is no ORDER BY, so row order is whatever the database returns.
    final String _sql = "SELECT * FROM profile";
    final z_2 _statement = z_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = b_2.a(_cursor, "profileId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfSelected = b_2.a(_cursor, "selected");
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Profile _item;
        _item = new Profile();
        _item.profileId = _cursor.getLong(_cursorIndexOfProfileId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any non-zero value counts as selected.
        _item.selected = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public Profile getSelected() {
    // Nothing here keeps selected unique. If several rows match, only the first, in unspecified
    // order, is returned.
    final String _sql = "SELECT * FROM profile WHERE selected = 1";
    final z_2 _statement = z_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProfileId = b_2.a(_cursor, "profileId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfSelected = b_2.a(_cursor, "selected");
      final Profile _result;
      if(_cursor.moveToFirst()) {
        _result = new Profile();
        _result.profileId = _cursor.getLong(_cursorIndexOfProfileId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }
}
