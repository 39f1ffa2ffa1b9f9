/*
 * Drives AdvertisingIdFetcher through its flags against stubbed and real AdIdClient answers, then
 * checks the smaller helpers: cache filling, ConstantSupplier, AdParcel's round trip,
 * ReferrerBundleWriter's keys and SampleReader's decoding. info waits at most five seconds, so a
 * lookup that never settles fails the test instead of hanging it.
 */
package app.ads

import adid.AdIdClient
import android.os.Bundle
import android.os.Parcel
import config.SdkConfig
import core.AdsConfig
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tasks.AdInfoData

@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    private val flags = SdkConfig.instance.flagReader
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun defaults() {
        // SdkConfig.instance and AdInfoCache are process-wide, so each flag goes back to its
        // default and the cache is emptied, keeping one test's settings out of the next.
        listOf(Flags.useCache, Flags.enable, Flags.disable, Flags.remote, Flags.timeout, Flags.timeoutMillis)
            .forEach { flags.setValue(it, it.defaultValue) }
        AdInfoCache.cachedInfo = null
    }

    /**
     * Each call builds a fresh fetcher, with a TaskExecutor that runs every task inline on the
     * calling thread.
     */
    private fun fetcher() = AdvertisingIdFetcher(
        context, AdSettings(), Executors.newSingleThreadScheduledExecutor(), TaskExecutor()
    )

    private fun info(fetcher: AdvertisingIdFetcher = fetcher()) =
        fetcher.getAdInfo().get(5, TimeUnit.SECONDS) as AdInfoImpl

    private fun answering(data: AdInfoData?) = fetcher().apply {
        // Replaces the fetcher's client so that its lookup returns exactly the given data, null
        // included.
        client = object : AdIdClient(context) {
            override fun getInfo() = data
        }
    }

    private fun data(id: String, status: Int) = AdInfoData().apply { setResult(id, status) }

    private fun assertEmpty(info: AdInfoImpl) {
        assertNull(info.id)
        assertEquals(-1, info.status)
    }

    @Test
    fun adInfoFollowsTheFlags() {
        assertEquals("remote", info(answering(data("remote", 1))).id)

        flags.setValue(Flags.remote, false)
        val local = info(answering(data("local", 2)))
        assertEquals("local" to 2, local.id to local.status)

        flags.setValue(Flags.remote, true)
        flags.setValue(Flags.useCache, true)
        val cached = fetcher()
        assertNull(cached.client)
        AdInfoCache.cachedInfo = data("cached", 3)
        assertEquals("cached", info(cached).id)
        flags.setValue(Flags.remote, false)
        // With remote off, the expected id is whatever a fresh AdIdClient reports, not the
        // "cached" entry set above.
        assertEquals(AdIdClient(context).getInfo().id, info().id)
        flags.setValue(Flags.remote, true)

        flags.setValue(Flags.disable, true)
        assertEmpty(info())
        flags.setValue(Flags.disable, false)
        flags.setValue(Flags.enable, false)
        assertEmpty(info())
    }

    @Test
    fun cacheIsFilledFromTheClientOnce() {
        flags.setValue(Flags.useCache, true)
        val first = info()
        assertEquals(AdIdClient(context).getInfo().id, first.id)
        assertEquals(0, first.status)
        val filled = AdInfoCache.cachedInfo
        // With refresh false and a filled cache the object must stay the same, since AdInfoCache
        // only refetches when empty or when asked.
        AdInfoCache.initialize(context, false)
        assertSame(filled, AdInfoCache.cachedInfo)
    }

    @Test
    fun remoteLookupsFallBackToEmptyInfo() {
        // Null data, a failed lookup, and data given no result within a timeout of 50 all end as
        // empty info on the remote path.
        assertEmpty(info(answering(null)))
        assertEmpty(info(answering(AdInfoData().apply { setFailure(IOException("no service")) })))
        flags.setValue(Flags.timeoutMillis, 50L)
        assertEmpty(info(answering(AdInfoData())))
    }

    @Test
    fun localLookupFailureIsNotReplaced() {
        flags.setValue(Flags.remote, false)
        try {
            info(answering(AdInfoData().apply { setFailure(IOException("no service")) }))
            fail()
        } catch (e: ExecutionException) {
            // On the local path the failure is not replaced: Future.get wraps the IOException in
            // an ExecutionException.
            assertTrue(e.cause is IOException)
        }
    }

    @Test
    fun onlyKindZeroSuppliesTheConfigComponent() {
        assertSame(AdsConfig.instance.component, ConstantSupplier(this, 0).get())
        assertNull(ConstantSupplier(this, 1).get())
    }

    @Test
    fun adParcelComesBackThroughItsCreator() {
        val parcel = Parcel.obtain()
        AdParcel("unit-7").writeToParcel(parcel, 0)
        // Writing leaves the read position at the end, so it is rewound to 0 before the creator
        // reads.
        parcel.setDataPosition(0)
        assertEquals("unit-7", (AdParcel.CREATOR.createFromParcel(parcel) as AdParcel).value)
        assertEquals(AdParcel::class.java, ParcelCreator().newArray(2).javaClass.componentType)
    }

    @Test
    fun referrerBundleHasDebugKeyOnlyWhenDebug() {
        val plain = Bundle().also { ReferrerBundleWriter("click-1", false).writeTo(it) }
        assertEquals("click-1", plain.getString("gct"))
        assertFalse(plain.containsKey("de"))
        val debug = Bundle().also { ReferrerBundleWriter("click-2", true).writeTo(it) }
        assertEquals("1", debug.getString("de"))
    }

    private fun samples(size: Int, count: Int, vararg body: Int): List<Int> {
        // Header: 12 zero bytes, then 0x7f, 0, 0 and the sample size in bits, then the count as a
        // big-endian int.
        val header = ByteArray(12) + byteArrayOf(0x7f, 0, 0, size.toByte(), 0, 0, 0, count.toByte())
        // toByte wraps 200 to -56 and 0xff to -1, so the reader must treat bytes as unsigned to
        // return 200 and 65535.
        val reader = SampleReader(SampleContainer(ByteStream(header + body.map { it.toByte() })))
        assertEquals(count, reader.sampleCount)
        return List(count) { reader.readSample() }
    }

    @Test
    fun sampleReaderReadsEachSampleSize() {
        assertEquals(listOf(1, 200), samples(8, 2, 1, 200))
        // 16-bit samples are big-endian: bytes 1, 2 give 0x0102 = 258.
        assertEquals(listOf(258, 65535), samples(16, 2, 1, 2, 0xff, 0xff))
        // 4-bit samples come high nibble first: 0xa7 gives 10 then 7, and 0x0f gives 0 then 15.
        assertEquals(listOf(10, 7, 0, 15), samples(4, 4, 0xa7, 0x0f))
    }
}
