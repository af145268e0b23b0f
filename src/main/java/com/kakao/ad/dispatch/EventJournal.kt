/*
 * Keeps an append-only, line-based log of timestamped string records on disk and mirrors the live
 * records in an in-memory queue ordered by timestamp. The constructor restores a leftover backup,
 * replays the log into the queue and opens an append writer; if the replay fails, it writes a
 * fresh journal instead. append and removeEntry each write and flush one ADDED or REMOVED line,
 * and rebuildJournal compacts the file to one ADDED line per live record once dead lines dominate.
 * Callers take records oldest first through openNextReader cursors, and trimToSize drops expired
 * or excess records from the front.
 */
package com.kakao.ad.dispatch

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.LinkedList

/**
 * maxSize is compared with the sum of each entry's data.length, so it counts characters, not
 * bytes; the default is 4,194,304. maxAgeMillis defaults to 86,400,000 ms, one day.
 */
internal class EventJournal(
    directoryPath: String,
    private val maxSize: Long = 4L * 1024 * 1024,
    private val maxAgeMillis: Long = 24L * 60 * 60 * 1000
){

    private val directory: File = File(directoryPath)
    private val journalFile: File
    private val journalTmpFile: File
    private val journalBkpFile: File

    /**
     * Running sum of the lengths of the live entries, kept by readJournal, append and removeEntry.
     */
    private var size: Long = 0

    private val entries = EntryQueue()

    /**
     * Number of lines in the file that no longer describe a live entry; it drives needsRebuild and
     * is reset to 0 by rebuildJournal.
     */
    private var redundantOpCount: Int = 0

    /**
     * Append writer on journalFile; checkNotClosed treats null as closed.
     */
    private var writer: BufferedWriter? = null

    init {
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("Failed to create the cache directory [path = " + directory + "]")
        }
        this.journalFile = File(directory, JOURNAL_FILE)
        this.journalTmpFile = File(directory, JOURNAL_FILE_TMP)
        this.journalBkpFile = File(directory, JOURNAL_FILE_BKP)

        // rebuildJournal leaves a backup only if it stops partway. If the journal also exists, the
        // new file was already installed and the backup is stale; otherwise the backup is the last
        // complete journal and is moved back.
        if (journalBkpFile.exists()) {
            if (journalFile.exists()) {
                journalBkpFile.delete()
            }
            else {
                journalBkpFile.renameTo(journalFile)
            }
        }
        if (journalFile.exists()) {
            try {
                readJournal()
                this.writer = newWriter(journalFile, true)
            }
            catch (e: IOException) {
                System.err.println(journalFile.toString() + " is corrupt, removing :: " + e)
                journalFile.delete()
                rebuildJournal()
            }
        }
        else {
            rebuildJournal()
        }
    }

    fun getSize(): Long {
        return size
    }

    @Throws(IOException::class)
    private fun readJournal() {
        var lineCount = 0
        BufferedReader(InputStreamReader(FileInputStream(journalFile), Charsets.UTF_8), 8192).use { reader ->
            val magic = reader.readLine()
            val version = reader.readLine()
            // The header must be MAGIC followed by a blank line, which is exactly what
            // rebuildJournal writes.
            if (MAGIC == magic) {
                if (!version.isBlank()) {
                    throw IOException("unexpected journal header: [" + "\"" + magic + "\", \"" + version + "\"]")
                }
            }
            else {
                throw IOException("unexpected journal header: [" + "\"" + magic + "\", \"" + version + "\"]")
            }
            for (line in reader.lineSequence()) {
                ++lineCount
                parseJournalLine(line)
            }
            for (entry in entries) {
                size += entry.length
            }
            // Every line that did not survive as an entry counts as redundant: 10 lines made of 3
            // ADDED/REMOVED pairs and 4 lone ADDED lines give 4 entries and 6 redundant lines.
            this.redundantOpCount = lineCount - entries.size
        }
        // A temp file left by an interrupted rebuild is discarded; the journal just read is the
        // one kept.
        if (journalTmpFile.exists()) {
            journalTmpFile.delete()
        }
    }

    /**
     * Writes a full snapshot to the temp file, moves the current journal to the backup, moves the
     * temp file into place, then deletes the backup. In this order either the journal or the
     * backup holds a complete file at every step, which the constructor's recovery relies on.
     */
    private fun rebuildJournal() {
        var writer = writer
        writer?.close()
        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(journalTmpFile), Charsets.UTF_8), 8192)
        writer.use { writer1 ->
            writer1.writeLine(MAGIC)
            // This blank second line is the empty version field that readJournal requires.
            writer1.newLine()

            for (entry in entries) {
                writer1.writeLine(entry.timestamp.toString() + " " + entry.data + " ADDED")
            }
        }
        if (journalFile.exists()) {
            deleteOrThrow(journalBkpFile)
            journalFile.renameTo(journalBkpFile)
        }
        journalTmpFile.renameTo(journalFile)
        deleteOrThrow(journalBkpFile)
        // Reopened in append mode so later ADDED and REMOVED lines follow the snapshot.
        this.writer = newWriter(journalFile, true)
        this.redundantOpCount = 0
    }

    private fun needsRebuild(): Boolean {
        // Needs at least 1000 dead lines and no fewer dead lines than live entries: 1200 dead with
        // 800 live rebuilds, 1200 dead with 1500 live does not.
        return redundantOpCount >= 1000 && redundantOpCount >= entries.size
    }

    private fun checkNotClosed() {
        if (writer == null) {
            throw IllegalArgumentException("Cache is already closed")
        }
    }

    fun trimToSize() {
        checkNotClosed()
        // The queue is sorted by timestamp, so index 0 is the oldest entry. Both loops remove from
        // the front and stop at the first entry that fails their test: with maxSize 100 and
        // lengths 40, 40, 40, size 120 drops to 80 after one removal.
        while (!entries.isEmpty() && isExpired(entries[0].timestamp)) {
            removeEntry(0)
        }
        while (!entries.isEmpty() && size > maxSize) {
            removeEntry(0)
        }
        if (needsRebuild()) {
            rebuildJournal()
        }
    }

    fun needsTrim(): Boolean {
        // Tests the same conditions as trimToSize without changing anything; with an empty queue
        // only a rebuild can be due.
        return if (entries.isEmpty()) needsRebuild() else isExpired(entries[0].timestamp) || size > maxSize || needsRebuild()
    }

    /**
     * Hands out one entry; entry.reading stays true until close or remove, so openNextReader skips
     * the entry meanwhile.
     */
    private inner class JournalCursorInternal(entry: JournalEntry) : JournalCursor {
        private val entry: JournalEntry = entry
        private val data: String = entry.data

        private fun checkOpen() {
            if (!entry.reading) {
                throw IllegalStateException("Reader is already closed")
            }
        }

        override fun readData(): String {
            return data
        }

        override fun close() {
            checkNotClosed()
            checkOpen()
            entry.reading = false
        }

        override fun remove() {
            checkNotClosed()
            checkOpen()
            // indexOf matches by timestamp and data. If the entry was already trimmed, the index
            // is -1 and only the flag is cleared; among equal duplicates, the first is removed.
            val index = entries.indexOf(entry)
            if (index >= 0) {
                removeEntry(index)
            }
            entry.reading = false
        }
    }

    /**
     * Returns the oldest entry that is not out for reading, or null when the queue is empty or
     * every entry is out. Reading flags live only in memory, so after a reload every entry is
     * available again.
     */
    fun openNextReader(): JournalCursor? {
        checkNotClosed()
        for (entry in entries) {
            if (!entry.reading) {
                entry.reading = true
                return JournalCursorInternal(entry)
            }
        }
        return null
    }

    internal interface JournalCursor {
        fun readData(): String

        fun close()

        fun remove()
    }

    /**
     * Equality and hash use timestamp and data only, so an entry rebuilt from a REMOVED line
     * matches the one created from its ADDED line; length is the UTF-16 character count.
     */
    internal class JournalEntry(val timestamp: Long, val data: String) {
        var reading: Boolean = false
        val length: Long = data.length.toLong()

        override fun toString(): String {
            return "Entry(timestamp=" + timestamp + ", data=" + data + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other is JournalEntry) {
                timestamp == other.timestamp && data == other.data
            }
            else false
        }

        override fun hashCode(): Int {
            return timestamp.hashCode() * 31 + data.hashCode()
        }
    }

    private fun isExpired(timestamp: Long): Boolean {
        val age = System.currentTimeMillis() - timestamp
        // A negative age, meaning a timestamp in the future, also counts as expired: with
        // 86,400,000 ms, ages of 90,000,000 and -5 are both expired.
        return 0 > age || maxAgeMillis < age
    }

    @Throws(IOException::class)
    private fun parseJournalLine(line: String) {
        // Lines read "<timestamp> <data> <command>". The first space ends the timestamp and the
        // last space starts the command, so data may contain spaces but must not be empty: "1500 a
        // b ADDED" gives timestamp 1500 and data "a b", while "1500 ADDED" is rejected.
        val firstSpace = line.indexOf(' ')
        if (firstSpace == -1) {
            throw IOException("unexpected journal line: $line")
        }
        val timestamp: Long
        try {
            timestamp = java.lang.Long.parseLong(line.substring(0, firstSpace))
        }
        catch (e: NumberFormatException) {
            throw IOException("unexpected journal line: $line")
        }

        val secondSpace = line.lastIndexOf(' ')
        if (secondSpace == -1 || firstSpace + 1 >= secondSpace) {
            throw IOException("unexpected journal line: $line")
        }
        val data = line.substring(firstSpace + 1, secondSpace)
        val command = secondSpace + 1
        val cmdLen = line.length - command

        // Checking the length and the suffix together means the command is exactly the word:
        // "XADDED" has length 6 and is rejected.
        if (cmdLen == 5 && line.endsWith("ADDED")) {
            entries.add(JournalEntry(timestamp, data))
        }
        else if (cmdLen == 7 && line.endsWith("REMOVED")) {
            // Removes the first equal entry; if there is none, nothing changes, and the line still
            // counts as redundant.
            entries.remove(JournalEntry(timestamp, data))
        }
        else {
            throw IOException("unexpected journal line: $line")
        }
    }

    /**
     * The entry is placed by timestamp, not at the end, and the line is flushed before append
     * returns. No trimming happens here; that is left to trimToSize.
     */
    fun append(timestamp: Long, data: String) {
        checkNotClosed()
        val entry = JournalEntry(timestamp, data)
        entries.add(entry)
        size += entry.length
        writer!!.writeLine(entry.timestamp.toString() + " " + entry.data + " ADDED").flush()
    }

    private fun removeEntry(index: Int) {
        checkNotClosed()
        val entry = entries.removeAt(index)
        size -= entry.length
        // Each removal counts one redundant operation toward needsRebuild.
        ++redundantOpCount
        writer!!.writeLine(entry.timestamp.toString() + " " + entry.data + " REMOVED").flush()
    }

    @Throws(IOException::class)
    private fun newWriter(file: File, append: Boolean): BufferedWriter {
        return BufferedWriter(OutputStreamWriter(FileOutputStream(file, append), Charsets.UTF_8), 8192)
    }

    private class EntryQueue : LinkedList<JournalEntry>() {
        override val size: Int get() = super.size
        override fun contains(element: JournalEntry): Boolean = super.contains(element)
        override fun indexOf(element: JournalEntry): Int = super.indexOf(element)
        override fun lastIndexOf(element: JournalEntry): Int = super.lastIndexOf(element)
        override fun remove(element: JournalEntry): Boolean = super.remove(element)

        // Keeps the list ordered by timestamp
        override fun add(element: JournalEntry): Boolean {
            // Scans back from the tail to the last entry with a smaller timestamp and inserts
            // after it, so a new entry goes before existing equal timestamps. For [10, 20, 30],
            // adding 20 stops at index 0 and inserts at 1, giving [10, 20(new), 20, 30].
            var index = size - 1
            while (index >= 0 && this[index].timestamp >= element.timestamp) {
                --index
            }
            add(index + 1, element)
            return true
        }

    }

    @Throws(IOException::class)
    private fun deleteOrThrow(file: File) {
        // A file that does not exist is not an error; only a failed delete throws.
        if (file.exists() && !file.delete()) {
            throw IOException("Failed to delete the file($file)")
        }
    }

    companion object {
        private val MAGIC: String = "com.kakao.ad.signature.v1"
        private val JOURNAL_FILE: String = "event_journal"
        private val JOURNAL_FILE_TMP: String = JOURNAL_FILE + ".tmp"
        private val JOURNAL_FILE_BKP: String = JOURNAL_FILE + ".bkp"

        @Throws(IOException::class)
        private fun BufferedWriter.writeLine(line: String): BufferedWriter {
            write(line)
            newLine()
            return this
        }
    }
}
