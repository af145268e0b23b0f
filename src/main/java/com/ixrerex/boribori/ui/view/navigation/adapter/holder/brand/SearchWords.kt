package com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand

import com.ixrerex.boribori.util.WordItem

/**
 * The initials of the brand index, in word-bar order: Korean consonants for "wordKr" and the
 * alphabet for "wordEn". Brands are grouped under these by their brandNmInit / brandEnNmInit.
 */
object SearchWords {
    val koreanWords = arrayOf("ㄱ", "ㄴ", "ㄷ", "ㄹ", "ㅁ", "ㅂ", "ㅅ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ")

    /**
     * Twenty-six one-letter strings, "A" through "Z", kept as an array so both lists have one
     * type.
     */
    val englishWords = ('A'..'Z').map { it.toString() }.toTypedArray()
}

/**
 * The word-bar items for one ordering: true gives the Korean initials, false the alphabet.
 */
fun Boolean.toWordItems(): List<WordItem> {
    val words = if (this) SearchWords.koreanWords else SearchWords.englishWords
    // Each item carries its position and the list length: "ㄷ" becomes index 2 of 14, and "C"
    // becomes index 2 of 26.
    return words.mapIndexed { index, word -> WordItem(word, index, words.size) }
}
