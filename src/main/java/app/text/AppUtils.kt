/*
 * Gathers unrelated static helpers behind one class, which is also a seek-bar listener that
 * resizes a shared label's text while the bar moves. The database helpers go through
 * QuranDatabase's shared handles. A missing handle is reported through
 * AzkarUtils.showErrorMessage, and query failures are passed to ErrorLogger. A row counts as a
 * favorite when its fav_time is above zero, and setFavoriteTime, isFavorite and getFavorites all
 * rely on that column. The other helpers cover views and the keyboard, Glide loading, raw Duration
 * encoding, flow collection that merges exceptions, permission checks and argument checks.
 */
package app.text

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import androidx.appcompat.widget.WithHint
import androidx.core.app.AppOpsManagerCompat
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.LifecycleOwner
import com.aminography.primecalendar.common.CalendarType
import com.aminography.primedatepicker.common.Direction
import com.github.ybq.android.spinkit.sprite.Sprite
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import app.model.Ayah
import app.model.SearchHit
import app.cloud.QuranDatabase
import app.azkar.ui.AppUtils as AzkarUtils
import logging.ErrorLogger;
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher as toCoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlin.NoWhenBranchMatchedException

// Disk cache that keeps nothing (Glide's DiskCacheAdapter: clear/get/put/delete do nothing)
class AppUtils : DiskCacheAdapter(), OnSeekChangeListener {
    companion object {
        @JvmField
        var fontPath: String? = null
        @JvmField
        var fontName: String? = null

        @JvmField
        var showHints = true
        @JvmField
        var useCachedFonts = true

        @JvmField
        var FALLBACK_SAMPLE: String? = null
        @JvmField
        var FALLBACK_PREVIEW: String? = null
        @JvmField
        var FALLBACK_FONT: String? = null

        @JvmField
        var startTime: Long = 0L
        @JvmField
        var endTime: Long = 0L
        @JvmField
        var startIndex: Int = 0
        @JvmField
        var endIndex: Int = 0

        @JvmStatic
        fun searchWords(limit: Int, query: String?): ArrayList<Ayah>? {
            val ayahList = ArrayList<Ayah>()

            // If the lexicon database cannot be opened, the caller gets an empty list rather than
            // null. Null is kept for a query that throws.
            val isOpen = QuranDatabase.ensureOpen(QuranDatabase.wordsLexiconDb, "db_words_lexicon.db", 3)
            if (!isOpen) {
                AzkarUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0626\u0627\u06cc\u06d5\u062a \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a")
                return ayahList
            }

            try {
                var sql: String
                val args: Array<String>?
                // Search in both title and title_no_diacritics columns
                if (query != null && query.isNotEmpty()) {
                    sql = "SELECT * FROM word_list WHERE title LIKE ? " +
                          "OR title_no_diacritics LIKE ? "
                    args = arrayOf("%$query%", "%$query%")
                } else {
                    sql = "SELECT * FROM word_list"
                    args = null
                }
                // Sorting always uses the undiacritized title, whichever branch built the WHERE
                // clause.
                sql += " ORDER BY title_no_diacritics "

                // A limit of zero or less adds no LIMIT clause. For example, limit 20 with query
                // "ab" ends the SQL with "ORDER BY title_no_diacritics  LIMIT 20".
                if (limit > 0) {
                    sql += " LIMIT $limit"
                }
                val cursor = QuranDatabase.wordsLexiconDb!!.rawQuery(sql, args)

                while (cursor.moveToNext()) {
                    val ayah = Ayah()
                    cursor.getInt(cursor.getColumnIndex("id"))
                    // Word rows are mapped onto Ayah fields: title goes to surah,
                    // title_no_diacritics to text, and content to translation.
                    ayah.surah = cursor.getString(cursor.getColumnIndex("title"))
                    ayah.text = cursor.getString(cursor.getColumnIndex("title_no_diacritics"))
                    ayah.translation = cursor.getString(cursor.getColumnIndex("content"))

                    // The stored content is passed through app.popup.AppUtils.decode with
                    // encodedPart1 before it reaches callers. The raw column value is replaced,
                    // not kept.
                    ayah.translation = app.popup.AppUtils.decode(ayah.translation,
                            app.popup.AppGlobals.encodedPart1
                    )
                    ayahList.add(ayah)
                }

            } catch (ex: Exception) {
                ErrorLogger.log(ex)
                return null
            }
            return ayahList
        }

        @JvmStatic
        fun boxedClass(kClass: KClass<*>): Class<*> {
            val jClass = kClass.java
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "boolean" -> return Boolean::class.javaObjectType
                "char" -> return Char::class.javaObjectType
                "byte" -> return Byte::class.javaObjectType
                "short" -> return Short::class.javaObjectType
                "int" -> return Int::class.javaObjectType
                "float" -> return Float::class.javaObjectType
                "long" -> return Long::class.javaObjectType
                "double" -> return Double::class.javaObjectType
                "void" -> return Void::class.javaObjectType
                else -> return jClass
            }
        }

        @JvmStatic
        fun hideKeyboard(context: Context) {
            if (context is Activity) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (imm != null && context.currentFocus != null) {
                    imm.hideSoftInputFromWindow(context.currentFocus!!.windowToken, 0)
                }
            }
        }

        @JvmStatic
        fun isFavorite(farmudaId: Int): Boolean {
            if (QuranDatabase.farmudaDb == null) {
                AzkarUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a")
                return false
            }
            val sql = String.format("SELECT fav_time FROM farmuda WHERE _id=%s", app.popup.AppUtils.formatNumber(farmudaId))

            val cursor = QuranDatabase.farmudaDb!!.rawQuery(sql, null)
            cursor.moveToNext()
            return cursor.getLong(cursor.getColumnIndex("fav_time")) > 0L
        }

        @JvmName("anyRunning")
        @JvmStatic
        fun anyRunning(vararg sprites: Sprite): Boolean {
            for (sprite in sprites) if (sprite.isRunning) return true
            return false
        }

        @JvmStatic
        fun indexOf(array: IntArray, value: Int): Int {
            val length = array.size
            for (index in 0 until length) {
                if (array[index] == value) {
                    return index
                }
            }
            return -1
        }

        @JvmStatic
        fun interleaveChars(first: String, second: String): String {
            val difference = first.length - second.length
            require(difference >= 0 && difference <= 1) { "Invalid input received" }
            return buildString(first.length + second.length) {
                for (i in first.indices) {
                    append(first[i])
                    // Guards the final step when first is one character longer and second has no
                    // character left.
                    if (second.length > i) append(second[i])
                }
            }
        }

        @JvmStatic
        fun initHintText(view: View, attrs: EditorInfo, ic: InputConnection?) {
            // An existing hint is never overwritten. The first WithHint ancestor supplies the hint.
            if (ic != null && attrs.hintText == null) {
                var parent: ViewParent? = view.parent
                // Walks up the parents until one is not a View, which is the case at the root.
                while (parent is View) {
                    if (parent is WithHint) {
                        attrs.hintText = parent.hint
                        return
                    }
                    parent = (parent as View).parent
                }
            }
        }

        @JvmStatic
        fun setFavoriteTime(farmudaId: Int, time: Long) {
            if (QuranDatabase.farmudaDb == null) {
                AzkarUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a")
                return
            }
            try {
                val sql = String.format("UPDATE farmuda SET fav_time=%s WHERE _id=%s", app.popup.AppUtils.formatNumber(time),
                        farmudaId)
                QuranDatabase.farmudaDb!!.execSQL(sql)
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }

        @JvmStatic
        fun setImage(view: ImageView, item: CarouselItem, placeholder: Drawable?) {
            val requestManager = Glide.with(view.context.applicationContext)
            val url = item.imageUrl
            val headers = item.headers
            // Headers take precedence over a bare url. When neither is set, item.imageDrawable is loaded
            // instead.
            var requestBuilder: RequestBuilder<Drawable> = when {
                url != null && headers == null -> requestManager.`as`(Drawable::class.java).load(url)
                // When headers are present, the url is wrapped in a GlideUrl whose header supplier
                // returns the item's headers.
                headers != null -> requestManager.`as`(Drawable::class.java).load(GlideUrl(url.toString(), Headers { headers }))
                else -> requestManager.`as`(Drawable::class.java).load(item.imageDrawable)
            }
            // Without a placeholder, nothing is shown in the view until Glide delivers the image.
            if (placeholder != null) {
                requestBuilder = requestBuilder.placeholder(placeholder)
            }
            requestBuilder.into(view)
        }

        @JvmStatic
        fun <T> setTaskResult(status: Status, result: T, source: TaskCompletionSource<T>) {
            if (status.statusCode <= 0) {
                source.setResult(result)
            } else {
                source.setException(ApiException(status))
            }
        }

        @JvmStatic
        fun startAll(vararg sprites: Sprite) {
            for (sprite in sprites) {
                sprite.start()
            }
        }

        @JvmStatic
        fun stopAll(vararg sprites: Sprite) {
            for (sprite in sprites) {
                sprite.stop()
            }
        }

        // Returns the raw Duration value: nanoseconds shifted left by one bit
        @JvmStatic
        fun durationOf(value: Int, unit: DurationUnit): Long {
            // This relies on DurationUnit's declared order, so NANOSECONDS through SECONDS take
            // this branch. Even Int.MAX_VALUE seconds is about 2.1e18 ns, and doubling that still
            // fits in a Long. For example, 2 SECONDS gives 2_000_000_000 ns, and shifting left
            // gives 4_000_000_000.
            return if (unit <= DurationUnit.SECONDS) {
                convertDurationUnit(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                durationOfLong(value.toLong(), unit)
            }
        }

        // Returns the raw Duration value: nanoseconds shifted left, or clamped milliseconds shifted left with the low bit set
        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            // The nanosecond bound is converted into the caller's unit, so the range test compares
            // values in the same unit and never converts an out-of-range value to nanoseconds. In
            // MINUTES the bound is about 76.8 million minutes, so 5 MINUTES stays in range and
            // gives (300_000_000_000 shl 1).
            val maxNanosInUnit = convertDurationUnit(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNanosInUnit..maxNanosInUnit) {
                return convertDurationUnit(value, unit, DurationUnit.NANOSECONDS) shl 1
            }
            // TimeUnit.convert saturates at Long.MIN_VALUE and Long.MAX_VALUE instead of wrapping.
            // The clamp then keeps millis inside the range that still fits after the left shift.
            var millis = convertDurationUnit(value, unit, DurationUnit.MILLISECONDS)
            if (millis < -4611686018427387903L) {
                millis = -4611686018427387903L
            } else if (millis > 4611686018427387903L) {
                millis = 4611686018427387903L
            }
            // The low bit set to 1 marks the value as milliseconds, while the nanosecond form
            // above leaves the low bit at 0.
            return (millis shl 1) + 1L
        }

        @JvmStatic
        fun formatTime(millis: Int): String {
            // Integer division drops the leftover milliseconds. For example, 125_999 ms gives 125
            // s, which is 2 min 5 s and prints as "02:05".
            val s = millis / 1000
            val minute = s / 60
            val sec = s % 60

            val stringBuilder = StringBuilder()
            // Minutes are not wrapped into hours. For example, 6_000_000 ms prints as "100:00".
            if (minute < 10)
                stringBuilder.append("0${minute}")
            else
                stringBuilder.append(minute)
            stringBuilder.append(":")
            if (sec < 10)
                stringBuilder.append("0${sec}")
            else
                stringBuilder.append(sec)

            return stringBuilder.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun File.writeBytes(source: ByteArray) {
            // Overwrites the file. If the write throws, closeFinally attaches any close failure to
            // that exception before it is rethrown. After a successful write, a failure in close
            // propagates on its own.
            val stream = FileOutputStream(this)
            try {
                stream.write(source)
            } catch (e: Throwable) {
                closeFinally(stream, e)
                throw e
            }
            closeFinally(stream, null)
        }

        @JvmStatic
        fun findLevel(index: Int): Int {
            val levels = intArrayOf(1, 2, 3, 4, 5, 6)
            for (level in levels) {
                if (level - 1 == index) {
                    return level
                }
            }
            return 1
        }

        @JvmStatic
        fun <T> newMutableFlow(): CompletableDeferred<T> = CompletableDeferred()

        @JvmStatic
        fun toIntArray(list: List<Int>?): IntArray? {
            if (list == null) {
                return null
            }
            val size = list.size
            val array = IntArray(size)
            for (index in 0 until size) {
                array[index] = list[index]
            }
            return array
        }

        /**
         * Convert the list of integers to an IntArray.
         */
        @JvmStatic
        fun sortedIntArray(list: List<Int>?): IntArray? {
            if (list == null) {
                return null
            }
            val size = list.size
            val array = IntArray(size)
            var nonAscending = false
            // prev starts at the smallest Int, so the first element can never set the flag. Equal
            // neighbours, as in [1, 1, 2], leave it unset, while [1, 3, 2] sets it at 2 and the
            // array is then sorted to [1, 2, 3].
            var prev = Int.MIN_VALUE
            for (index in 0 until size) {
                val value = list[index]
                array[index] = value
                nonAscending = nonAscending or (prev > value)
                prev = value
            }
            if (nonAscending) {
                Arrays.sort(array) // sorted only when the input was not already ascending
            }
            return array
        }

        @JvmStatic
        fun appendObjectId(obj: LifecycleOwner?, builder: StringBuilder) {
            if (obj == null) {
                builder.append("null")
                return
            }
            val ofClass = obj.javaClass
            var s = ofClass.simpleName
            // Anonymous classes have an empty simpleName, so the text after the last dot of the
            // full name is used. For example, app.Foo$1 becomes Foo$1.
            if (s.isEmpty()) {
                s = ofClass.name
                val dot = s.lastIndexOf('.')
                if (dot > 0) {
                    s = s.substring(dot + 1)
                }
            }
            builder.append(s)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }

        // Collects into the collector and returns an upstream exception; downstream and cancellation exceptions are rethrown.
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        // Remembers the collector's own exception, so the outer catch can tell it
                        // apart from one raised upstream.
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // The collector's own failure is rethrown unchanged.
                if (downstream != null && downstream == e) {
                    throw e
                }
                val job = coroutineContext[Job]
                // An exception that is just this coroutine's cancellation is rethrown rather than
                // returned as an upstream error.
                if (job != null && job.isCancelled && job.getCancellationException() == e) {
                    throw e
                }
                // Only a pure upstream failure is returned. Null is returned when collection
                // finishes normally.
                if (downstream == null) {
                    return e
                }
                // When both sides failed, a cancellation is attached to the collector's exception
                // as suppressed. Any other upstream exception wins, with the collector's exception
                // attached to it.
                if (e is CancellationException) {
                    downstream.addSuppressed(e)
                    throw downstream
                }
                e.addSuppressed(downstream)
                throw e
            }
            return null
        }

        @JvmStatic
        fun checkArgument(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(errorMessage: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Check that an int is greater than or equal to 0.
         *
         * @param value an int
         * @throws IllegalArgumentException if `value` is negative
         */
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(reference: Any?) {
            if (reference == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        // Returns 0 when granted, -1 when denied and -2 when the app op is denied
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // A result of -1 from checkPermission means denied, and the method returns -1 without
            // consulting app ops.
            val checkPermission = context.checkPermission(permission, pid, uid)
            var result = -1
            if (checkPermission != -1) {
                val sdk = Build.VERSION.SDK_INT
                // A permission with no app op, or any device before API 23, counts as granted once
                // checkPermission has passed.
                val op: String? = if (sdk >= 23) {
                    AppOpsManagerCompat.permissionToOp(permission)
                } else {
                    null
                }
                if (op != null) {
                    // When the context has no package name, the first package registered for this
                    // uid is used. If there is none, the result is -1.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.isEmpty()) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val ownUid = android.os.Process.myUid()
                    val ownPackageName = context.packageName
                    val mode: Int
                    if (ownUid == uid && ObjectsCompat.equals(ownPackageName, packageName)) {
                        if (sdk >= 29) {
                            val manager = context.getSystemService(AppOpsManager::class.java)!!
                            // On API 29 and above, a calling-uid result of 0 (allowed) is checked
                            // again against this app's own uid and opPackageName, and only that
                            // second result is kept.
                            var opMode = manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName!!)
                            if (opMode == 0) {
                                opMode = manager.checkOpNoThrow(op, uid, context.opPackageName)
                            }
                            mode = opMode
                        } else {
                            if (sdk < 23) {
                                return -2
                            }
                            // noteProxyOpNoThrow records the op use as well as checking it. Any
                            // mode other than 0 gives -2.
                            mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName!!)
                        }
                    } else {
                        if (sdk < 23) {
                            return -2
                        }
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName!!)
                    }
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // Delegates to TimeUnit.convert, which truncates toward zero and saturates on
            // overflow. For example, 1500 MILLISECONDS converts to 1 SECONDS.
            return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context?): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context!!.resources.displayMetrics)
        }

        @JvmStatic
        fun dpToPxInt(dp: Int, context: Context): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun findViewInChildren(view: View, id: Int): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val found = view.getChildAt(index).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun Locale.calendarLayoutDirection(calendarType: CalendarType): Direction {
            // Only Persian and Arabic locales can be right-to-left, and then only for calendar
            // types with ordinal 1 or 2. Ordinals 0 and 3 stay LTR, and any other ordinal throws.
            val language = this.language
            var direction = Direction.LTR
            if (language == "fa" || language == "ar") {
                when (calendarType.ordinal) {
                    0, 3 -> {}
                    1, 2 -> direction = Direction.RTL
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return direction
        }

        @JvmStatic
        fun CalendarType.localeLayoutDirection(locale: Locale): Direction {
            val language = locale.language
            var direction = Direction.LTR
            if (language == "fa" || language == "ar") {
                when (this.ordinal) {
                    0, 3 -> {}
                    1, 2 -> direction = Direction.RTL
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return direction
        }

        @JvmStatic
        suspend fun <T> Flow<T>.firstElement(): T = first()

        @JvmStatic
        fun Executor.asCoroutineDispatcher(): CoroutineDispatcher {
            // Wraps the executor so coroutines dispatched on the result run on its threads.
            return this.toCoroutineDispatcher()
        }

        @JvmStatic
        fun getFavorites(): ArrayList<SearchHit>? {
            val favorites = ArrayList<SearchHit>()
            try {
                if (QuranDatabase.farmudaDb == null) {
                    AzkarUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a")
                    return null
                }
                val sql = String.format("SELECT * FROM farmuda WHERE fav_time > 0")
                val cursor = QuranDatabase.farmudaDb!!.rawQuery(sql, null)
                while (cursor.moveToNext()) {
                    // Each hit pairs the row's _id with its fav_time.
                    favorites.add(SearchHit(cursor.getInt(cursor.getColumnIndex("_id")),
                            cursor.getLong(cursor.getColumnIndex("fav_time"))))
                }
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
            return favorites
        }
    }

    override fun onSeeking(params: SeekParams) {
        // The seek progress is used directly as the text size, so the static ayahLabel must
        // already exist before the user drags the bar.
        ImageFromAyahActivity.ayahLabel.setTextSize(params.progress.toFloat())
    }

    /**
     * Touch start and stop need no handling, because onSeeking already applies every change.
     */
    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
    }
}
