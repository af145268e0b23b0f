package bo.app

import com.braze.support.getPrettyPrintedString

import org.json.JSONObject

/**
 * A wrapper class for the log message to be printed when a Dust json
 * message string has been successfully converted into a json object.
 *
 * @param json The json object that was parsed.
 */
internal class ParsedJsonLog(private val json: JSONObject): () -> String {
    /**
     * Pretty-printing runs only when invoked, so constructing this costs nothing beyond holding
     * the object.
     */
    override fun invoke(): String {
        return "Parsed dust message json to:\n${json.getPrettyPrintedString()}"
    }
}
