/*
 * Declares the privacy contract: a model that returns privacy info as a Flowable, and a view that
 * receives the loaded PrivacyEntity.
 */
package com.dratenix.fangxinjie.privacy;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;

import io.reactivex.Flowable;

public interface PrivacyContract {

    interface PrivacyModel extends IModel {
       Flowable<PrivacyEntity> getPrivacyInfo();
    }

    interface PrivacyView extends IView {
        void showData(PrivacyEntity Info);
    }

}
