/*
 * Checks that DataStoreManager writes objects as JSON into the same store that the app's
 * dataStoreRepository reads, so each side reads what the other wrote. It also checks that reading
 * an object from a key holding a primitive, or from a missing key, yields an error result instead
 * of a value.
 */
package com.ixrerex.boribori.common

import com.ixderex.common.datastore.DataStoreManager
import com.ixderex.common.datastore.DataStoreResult
import com.ixderex.common.datastore.onError
import com.ixderex.common.datastore.onSuccess
import com.ixrerex.boribori.BoriApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The in-house module's DataStore (DataStoreManager, set up by CommonUtils.init at the app's start). */
@RunWith(RobolectricTestRunner::class)
class CommonDataStoreTest {

    /**
     * Being a data class, Member compares by value, so a Success wrapping an equal Member passes
     * assertEquals.
     */
    data class Member(val memNo: String, val name: String)

    private val app get() = RuntimeEnvironment.getApplication() as BoriApplication

    /**
     * Blocks until the observer gives its first result that is not Loading, so each test sees the
     * final Success or Error.
     */
    private fun <T> Flow<DataStoreResult<T>>.settled() = runBlocking { first { it !is DataStoreResult.Loading } }

    @Test
    fun anObjectWrittenThroughTheManagerReadsBackFromTheStoreTheAppShares() {
        val manager = DataStoreManager.getInstance()
        runBlocking { manager.setData("member", Member("7", "Kim")) }
        assertEquals(DataStoreResult.Success(Member("7", "Kim")), manager.observer<Member>("member").settled())
        // the app's repository reads the same store: the object lies there as JSON
        assertEquals("{\"memNo\":\"7\",\"name\":\"Kim\"}", runBlocking { app.dataStoreRepository.getString("member") })
        // and JSON the app writes comes out of the manager as an object
        runBlocking { app.dataStoreRepository.putString("key_user_data", "{\"memNo\":\"9\",\"name\":\"Lee\"}") }
        var read: Member? = null
        // An Error result fails the test with its exception in the message, rather than just
        // leaving read null.
        manager.observer<Member>("key_user_data").settled().onError { fail("$it") }.onSuccess { read = it }
        assertEquals(Member("9", "Lee"), read)
    }

    @Test
    fun aMissingKeyOrAValueStoredAsAPrimitiveIsAnError() {
        val manager = DataStoreManager.getInstance()
        runBlocking { manager.setData("flag", true) }
        var error: Throwable? = null
        // A stored true cannot be read as a Member, so this key must give an Error, and onSuccess
        // fails the test if it does not.
        manager.observer<Member>("flag").settled().onSuccess { fail("read $it") }.onError { error = it }
        assertNotNull(error)
        val missing = manager.observer<Member>("no_such_key").settled()
        // The cast also asserts the shape: a Success or Loading result would throw here instead.
        assertTrue("$missing", (missing as DataStoreResult.Error).exception is NullPointerException)
    }
}
