/*
 * Suspending action that serializes the received UserData to a JSON string with a new Gson
 * instance and passes it to the activity's DataStoreViewModel for local storage.
 */
package com.ixrerex.boribori.ui.view

import com.google.gson.Gson
import com.ixrerex.boribori.data.model.UserData
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import kotlinx.coroutines.CoroutineScope

/** 응답받은 정보 UserData 로컬로 저장  */
internal class SplashActivityUserDataSave(
    val activity: SplashActivity,
    val data: UserData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model: DataStoreViewModel = activity.dataStoreViewModel
        model.setUserData(Gson().toJson(data))
    }
}
