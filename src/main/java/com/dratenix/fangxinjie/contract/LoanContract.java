/*
 * Pairs a view that accepts any result object with a model that fetches ClassTypeItem data for an
 * integer class type.
 */
package com.dratenix.fangxinjie.contract;

import com.dratenix.fangxinjie.base.IModel;
import com.dratenix.fangxinjie.base.IView;
import com.dratenix.fangxinjie.entity.ClassTypeItem;

import io.reactivex.Flowable;

public interface LoanContract {

    interface LoadView extends IView {
        void showData(Object object);
    }

    interface LoadnModel extends IModel {
        Flowable<ClassTypeItem> getClassTypeItemList(int classType);
    }
}
