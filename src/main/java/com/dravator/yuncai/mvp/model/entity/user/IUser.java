/*
 * Contract for user objects that are both Parcelable and Serializable and expose an id, avatar,
 * nickname and institution.
 */
package com.dravator.yuncai.mvp.model.entity.user;

import android.os.Parcelable;

import java.io.Serializable;

public interface IUser extends Parcelable, Serializable {

    long userId();

    String userAvatar();

    String userNickName();

    String userAffiliatedInstitutions();

}
