/*
 * Decides whether a campaign trigger's event-property conditions hold for a user's current custom
 * properties. The constructor parses the condition list from a JSON string. matches then walks
 * each condition: hasProperty checks that the user has the key, the operator and value type are
 * parsed through lenient enum lookups, and the user's values are compared with matchesAny for text
 * operators or compareValue for numeric ones. Keys starting with "abx:item_" are looked up inside
 * each object of the user's "abx:items" array instead of at the top level. The results of the
 * conditions are combined with AND.
 */
package io.selvedex.sdk.request;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 캠페인 트리거와 이벤트 속성 조건
 */
public final class TriggerCandidate {
    public final String campaignId;
    public final String type;
    public final String eventName;
    public final int priority;
    /**
     * Parsed condition list, or null when the constructor's string could not be parsed. matches
     * treats null or empty as always matching.
     */
    public final JSONArray evtProperties;
    public final Long lastUpdatedTime;

    public TriggerCandidate(
            final String campaignId,
            final String type,
            final String eventName,
            final int priority,
            final String evtProperties,
            final Long lastUpdatedTime) {

        this.campaignId = campaignId;
        this.type = type;
        this.eventName = eventName;
        this.priority = priority;

        JSONArray tempEvtProperties;
        // Any parse failure is caught and leaves evtProperties null instead of failing
        // construction.
        try {
            tempEvtProperties = new JSONArray(evtProperties);
        } catch (Exception e) {
            tempEvtProperties = null;
            AbxLog.w("evt_properties is null", true);
        }
        this.evtProperties = tempEvtProperties;
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /**
     * Each evt_properties entry holds property, condition, value_type and values. An entry that
     * cannot be evaluated is skipped and leaves trigger unchanged: this covers an absent property,
     * an unknown operator or value type, no values, or no user value. Evaluated entries are ANDed
     * together, starting from the first evaluated entry's result.
     */
    public final boolean matches(JSONObject currUserCiProperties) {
        // trigger starts false, so if every entry is skipped the method returns false even though
        // conditions exist.
        boolean trigger = false;
        boolean firstEvaluated = true;

        // No conditions (an empty list or an unparseable string) means the candidate matches
        // anyone. When there are conditions but no user properties, it cannot match.
        if (CommonUtils.isNullOrEmpty(this.evtProperties)) {
            return true;
        }

        if (CommonUtils.isNullOrEmpty(currUserCiProperties)) {
            return false;
        }

        // event property 여러개 일때
        String property = null;
        String condition = null;
        Operator operatorEnum = null;
        String valueType = null;
        ValueType valueTypeEnum = null;
        ArrayList<String> values = null;
        JSONObject instanceEvtProperties = null;
        // Each entry is expected to be an object; entries that are not objects or are empty are
        // skipped.
        for (int i = 0; i < this.evtProperties.length(); i++) {
            instanceEvtProperties = evtProperties.optJSONObject(i);

            if(CommonUtils.isNullOrEmpty(instanceEvtProperties)) {
                continue;
            }

            // Entries whose property the user lacks are skipped before the operator or values are
            // parsed.
            property = instanceEvtProperties.optString("property");
            if(!hasProperty(property, currUserCiProperties)) {
                continue;
            }

            condition = instanceEvtProperties.optString("condition");
            // condition must match an Operator constant's exact case, for example
            // "greaterThanEqual". value_type is upper-cased first, so "number" resolves to NUMBER.
            operatorEnum = CommonUtils.isNullOrEmpty(condition) ? null : Operator.valueOfWithoutException(condition);

            if (CommonUtils.isNull(operatorEnum)) {
                continue;
            }
            valueType = instanceEvtProperties.optString("value_type");
            valueTypeEnum = CommonUtils.isNullOrEmpty(valueType) ? null : ValueType.valueOfWithoutException(valueType.toUpperCase(Locale.US));
            if (CommonUtils.isNull(valueTypeEnum)) {
                continue;
            }

            values = new ArrayList<>();
            // A missing or non-array "values" leaves jsonArrayValues null, which the emptiness
            // check below treats as having no values.
            JSONArray jsonArrayValues = new JSONArray();
            try {
                jsonArrayValues = instanceEvtProperties.optJSONArray("values");
            } catch (Exception e) {
                // 읽지 못하면 values는 비어 있는 채로 둔다
            }

            // Only non-empty strings are kept, and numbers are kept in their string form, so [10,
            // "", 20] becomes ["10", "20"].
            if (!CommonUtils.isNullOrEmpty(jsonArrayValues)) {
                for (int k = 0; k < jsonArrayValues.length(); k++) {
                    if(!CommonUtils.isNullOrEmpty(jsonArrayValues.optString(k))) {
                        values.add(jsonArrayValues.optString(k));
                    }
                }
            }

            if (CommonUtils.isNullOrEmpty(values)) {
                continue;
            }

            // 현재 설정한 사용자 커스텀 속성 중에 해당 키가 존재한다면
            // value 비교 후 trigger의 true false 리턴
            ArrayList<String> orgValues = new ArrayList<>();// 현재 사용자 값

            // An item property collects one user value from each object in "abx:items" that has
            // the key, so one entry can yield several values. An ordinary property yields at most
            // one.
            if (this.isItemProperty(property)) {
                if(currUserCiProperties.has("abx:items")) {
                    JSONArray currItems = new JSONArray();
                    try {
                        currItems = currUserCiProperties.optJSONArray("abx:items");
                        if (CommonUtils.isNullOrEmpty(currItems)) {
                            continue;
                        }
                    } catch (Exception e) {
                        AbxLog.w(e, true);
                    }

                    // Strips the 9-character "abx:item_" prefix so the key can be looked up inside
                    // each item: "abx:item_price" becomes "price".
                    if(!CommonUtils.isNullOrEmpty(property) && property.length() >= 9) {
                        property = property.substring(9, property.length());
                    }

                    // ABXItems가 JSONArray 형태이므로 for loop 돌면서 일치하는 프로퍼티 찾아서 비교해야 함
                    for (int j = 0; j < currItems.length(); j++) {
                        JSONObject eachItem = currItems.optJSONObject(j);
                        if(!CommonUtils.isNullOrEmpty(eachItem)) {
                            if(eachItem.has(property)) {
                                String foundPropertyValue = eachItem.optString(property);
                                if (!CommonUtils.isNullOrEmpty(foundPropertyValue)) {
                                    // userinfo valuetype : 3 <- 이런식으로 오기도 해서 ':'가 들어있는 경우 : 뒤의 숫자만 추출
                                    if (foundPropertyValue.contains(":")) {
                                        // A value containing a colon contributes only the text
                                        // between the first and second colon: "grade:3" gives "3"
                                        // and "a:b:c" gives "b".
                                        String[] split = foundPropertyValue.split(":", -1);
                                        orgValues.add(split[1]); // [1]은 컬럼값
                                    } else {
                                        orgValues.add(foundPropertyValue);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    continue;
                }
            } else {
                if(!currUserCiProperties.has(property)) {
                    continue;
                }
                // optString turns non-string values into text, so a numeric user value 42 is
                // compared as "42".
                String foundPropertyValue = currUserCiProperties.optString(property);
                if (!CommonUtils.isNullOrEmpty(foundPropertyValue)) {
                    // userinfo valuetype : 3 <- 이런식으로 오기도 해서 ':'가 들어있는 경우 : 뒤의 숫자만 추출
                    if (foundPropertyValue.contains(":")) {
                        String[] split = foundPropertyValue.split(":", -1);
                        orgValues.add(split[1]); // [1]은 컬럼값
                    } else {
                        orgValues.add(foundPropertyValue);
                    }
                }
            }

            // If the user has the key but every value is empty, the entry is skipped rather than
            // counted as false.
            if (CommonUtils.isNullOrEmpty(orgValues)) {
                continue;
            }

            // currTrigger combines the results across the user's values. The negative operators
            // notEqual, notContains and notBetween must hold for every value, so their results are
            // ANDed. The positive operators need only one value to hold and stop at the first
            // true.
            boolean currTrigger = false;
            for (int l = 0; l < orgValues.size(); l++) {
                String orgValue = orgValues.get(l);

                // Text operators ignore valueType and compare strings; all other operators go
                // through compareValue, which parses by valueType.
                if (this.isTextCondition(operatorEnum)) { // 평문 속성에 대한 동작
                    // 부정형 비교의 경우
                    if (this.isNegative(operatorEnum)) {
                        boolean matchesAnyResult = this.matchesAny(operatorEnum, values, orgValue);
                        // Index 0 seeds the result, so the AND starts from the first value's
                        // outcome rather than from the initial false.
                        if(l == 0) {
                            currTrigger = matchesAnyResult;
                        } else {
                            currTrigger = currTrigger && matchesAnyResult;
                        }
                        continue;
                    } else {
                        currTrigger = this.matchesAny(operatorEnum, values, orgValue);
                        if (currTrigger) // 하나라도 맞으면 곧장 true로 종료
                            break;
                    }
                } else { // 값 타입 숫자에 대한 동작
                    // between의 경우 value가 두개여야 하기 때문에 size가 두개가 아니면 스킵
                    if (this.isBetween(operatorEnum) && values.size() != 2) {
                        // between and notBetween need exactly two bounds. With any other count,
                        // every user value is skipped, so this entry evaluates to false and that
                        // false is still ANDed into trigger.
                        continue;
                    }

                    // 부정형 비교의 경우
                    if(this.isNotBetween(operatorEnum)) {
                        boolean compareValueResult = this.compareValue(operatorEnum, values, orgValue, valueTypeEnum);
                        if(l == 0) {
                            currTrigger = compareValueResult;
                        } else {
                            currTrigger = currTrigger && compareValueResult; // 두 조건 모두 일치해야 함
                        }
                        continue;
                    } else {
                        currTrigger = this.compareValue(operatorEnum, values, orgValue, valueTypeEnum);
                        if (currTrigger)
                            break;
                    }
                }
            }

            // Only the first evaluated entry assigns trigger directly; every later one is ANDed in.
            if(firstEvaluated) {
                trigger = currTrigger;
                firstEvaluated = false;
                continue;
            }

            // Once any evaluated entry is false, trigger stays false for the rest of the loop,
            // though later entries are still parsed.
            trigger = trigger && currTrigger;
        }
        return trigger;
    }

    /**
     * Classifies equal, notEqual, contains, notContains and startWith as string comparisons; the
     * remaining operators are numeric.
     */
    public static boolean isTextCondition(Operator operatorEnum) {
        boolean contains = false;
        switch (operatorEnum) {
            case contains:
            case notEqual:
            case startWith:
            case notContains:
            case equal:
                contains = true;
                break;
            default:
        }
        return contains;
    }
    // between, notBetween 모두 두 개의 값이 필요함
    public static boolean isBetween(Operator operatorEnum) {
        return operatorEnum.equals(Operator.between) || operatorEnum.equals(Operator.notBetween);
    }
    /**
     * notBetween is the only negative numeric operator, so it is the only numeric one ANDed across
     * user values in matches.
     */
    public static boolean isNotBetween(Operator operatorEnum) {
        return operatorEnum.equals(Operator.notBetween);
    }

    /**
     * For a plain key, this checks the top level. For an "abx:item_" key, it checks whether any
     * object in "abx:items" has the key without its prefix. A missing or empty items array gives
     * false.
     */
    public static boolean hasProperty(String property, JSONObject currUserCiProperties) {
        if(!isItemProperty(property)) {
            if(currUserCiProperties.has(property)) {
                return true;
            }
        } else {
            JSONArray currItems = new JSONArray();
            if(currUserCiProperties.has("abx:items")) {
                if(!CommonUtils.isNullOrEmpty(property) && property.length() >= 9) {
                    // Only the local parameter is reassigned, so the caller's property string
                    // keeps its prefix.
                    property = property.substring(9, property.length());
                }

                try {
                    currItems = currUserCiProperties.optJSONArray("abx:items");

                    if (CommonUtils.isNullOrEmpty(currItems)) {
                        return false;
                    }
                } catch (Exception e) {
                    AbxLog.w(e, true);
                }
                // ABXItems가 JSONArray 형태이므로 for loop 돌면서 일치하는 프로퍼티 찾아서 비교해야 함
                for (int j = 0; j < currItems.length(); j++) {
                    JSONObject eachItem = currItems.optJSONObject(j);
                    if(!CommonUtils.isNullOrEmpty(eachItem)) {
                        if (eachItem.has(property)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tests orgValue against the configured values. equal, contains and startWith succeed if any
     * value fits; notEqual and notContains succeed only if none does. For example, with orgValue
     * "premium_gold" and values ["gold", "pre"], contains is true, startWith is true, equal is
     * false and notEqual is true.
     */
    public static boolean matchesAny(Operator operator, ArrayList<String> values, String orgValue) {
        switch (operator) {
            case equal:
                for(String value : values) {
                    if(orgValue.equals(value)) {
                        return true;
                    }
                }
                break;
            case notEqual:
                boolean contains = false;
                for(String value : values) {
                    if(orgValue.equals(value)) {
                        contains = true;
                    }
                }
                return !contains;
            case contains:
                for(String value : values) {
                    if(orgValue.contains(value)) {
                        return true;
                    }
                }
                return false;
            case notContains:
                for(String value : values) {
                    if(orgValue.contains(value)) {
                        return false;
                    }
                }
                return true;
            case startWith:
                for(String value : values) {
                    if(orgValue.startsWith(value)) {
                        return true;
                    }
                }
                return false;
            // A numeric operator that reaches here returns false.
            default:
                break;
        }
        return false;
    }

    /**
     * Parses orgValue and the bounds according to valueType, then applies the operator. Only
     * NUMBER, LONG and DOUBLE are compared; every other type returns false. Numbers that cannot be
     * parsed are caught and give false, so "3.5" under NUMBER fails Integer.parseInt.
     */
    public static boolean compareValue(Operator operator, ArrayList<String> values, String orgValue, ValueType valueType) {
        try{
            switch (valueType) { // 비교 값, 표기 중 하나라도 일치하면(break) true 리턴, 모두 스위칭하여도 return true 아니면 false
                case TEXT:
                    break;
                case NUMBER:
                    // Single-bound operators use only values.get(0); a second bound is read only
                    // for between and notBetween.
                    int orgValueInt = Integer.parseInt(orgValue);
                    int thresholdValueInt = Integer.parseInt(values.get(0)); // 비교용 값
                    switch (operator) { // 사용자가 설정한 연산
                        case greater:
                            if (orgValueInt > thresholdValueInt)
                                return true;
                            break;
                        case greaterThanEqual:
                            if (orgValueInt >= thresholdValueInt)
                                return true;
                            break;
                        case less:
                            if (orgValueInt < thresholdValueInt)
                                return true;
                            break;
                        case lessThanEqual:
                            if (orgValueInt <= thresholdValueInt)
                                return true;
                            break;
                        // Both bounds are exclusive: with values ["10", "20"], 15 matches but 10
                        // and 20 do not.
                        case between:
                            int thresholdValueInt2 = Integer.parseInt(values.get(1)); // 비교용 값 2
                            if (orgValueInt > thresholdValueInt && orgValueInt < thresholdValueInt2) {
                                return true;
                            }
                            break;
                        // notBetween is the exact complement of between: with ["10", "20"], the
                        // values 10, 20 and 25 match and 15 does not.
                        case notBetween:
                            int thresholdValueInt2_not = Integer.parseInt(values.get(1)); // 비교용 값 2
                            if (orgValueInt <= thresholdValueInt || orgValueInt >= thresholdValueInt2_not) {
                                return true;
                            }
                            break;
                    }
                    break;
                case BOOLEAN:
                    break;
                case DATETIME:
                    break;
                case ENUM:
                    break;
                case LONG:
                    long orgValueLong = Long.parseLong(orgValue);
                    long thresholdValueLong = Long.parseLong(values.get(0)); // 비교용 값
                    switch (operator) { // 사용자가 설정한 연산
                        case greater:
                            if (orgValueLong > thresholdValueLong)
                                return true;
                            break;
                        case greaterThanEqual:
                            if (orgValueLong >= thresholdValueLong)
                                return true;
                            break;
                        case less:
                            if (orgValueLong < thresholdValueLong)
                                return true;
                            break;
                        case lessThanEqual:
                            if (orgValueLong <= thresholdValueLong)
                                return true;
                            break;
                        case between:
                            long thresholdValueLong2 = Long.parseLong(values.get(1)); // 비교용 값 2
                            if (orgValueLong > thresholdValueLong && orgValueLong < thresholdValueLong2) {
                                return true;
                            }
                            break;
                        case notBetween:
                            long thresholdValueLong2_not = Long.parseLong(values.get(1)); // 비교용 값 2
                            if (orgValueLong <= thresholdValueLong || orgValueLong >= thresholdValueLong2_not) {
                                return true;
                            }
                            break;
                    }
                    break;
                case DOUBLE:
                    double orgValueDouble = Double.parseDouble(orgValue);
                    double thresholdValueDouble = Double.parseDouble(values.get(0)); // 비교용 값
                    switch (operator) { // 사용자가 설정한 연산
                        case greater:
                            if (orgValueDouble > thresholdValueDouble)
                                return true;
                            break;
                        case greaterThanEqual:
                            if (orgValueDouble >= thresholdValueDouble)
                                return true;
                            break;
                        case less:
                            if (orgValueDouble < thresholdValueDouble)
                                return true;
                            break;
                        case lessThanEqual:
                            if (orgValueDouble <= thresholdValueDouble)
                                return true;
                            break;
                        case between:
                            double thresholdValueDouble2 = Double.parseDouble(values.get(1)); // 비교용 값 2
                            if (orgValueDouble > thresholdValueDouble && orgValueDouble < thresholdValueDouble2) {
                                return true;
                            }
                            break;
                        case notBetween:
                            double thresholdValueDouble2_not = Double.parseDouble(values.get(1)); // 비교용 값 2
                            if (orgValueDouble <= thresholdValueDouble || orgValueDouble >= thresholdValueDouble2_not) {
                                return true;
                            }
                            break;
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            AbxLog.w(e, true);
        }
        return false;
    }

    /**
     * Among the text operators, only notEqual and notContains are negative.
     */
    public static boolean isNegative(Operator operator) {
        return operator.equals(Operator.notEqual) || operator.equals(Operator.notContains);
    }

    /**
     * Item keys are those prefixed with "abx:item_", and the prefix is matched case-sensitively.
     */
    public static boolean isItemProperty(String propertyName) {
        if(propertyName.startsWith("abx:item_"))
            return true;
        return false;
    }

    @Override
    public String toString() {
        // The text form lists the candidate's fields, with evt_properties shown as the parsed
        // array or as null.
        return "Triggers{" +
                "CampaignId='" + campaignId + '\'' +
                ", Type='" + type + '\'' +
                ", EventName='" + eventName + '\'' +
                ", Priority=" + priority +
                ", evt_properties=" + evtProperties +
                ", LastUpdatedTime=" + lastUpdatedTime +
                '}';
    }

    public enum Operator {
        greater, greaterThanEqual, less, lessThanEqual, between, contains, notContains, notEqual, equal, startWith, notBetween;

        /**
         * Looks up a constant by its exact name and returns null for a null or unknown name
         * instead of throwing.
         */
        static public Operator valueOfWithoutException(String value) {
            Operator newValue;
            try {
                newValue = (value == null) ? null : Operator.valueOf(value);
            } catch (Exception e) {
                newValue = null;
            }
            return newValue;
        }
    }

    public enum ValueType {
        TEXT, NUMBER, BOOLEAN, DATETIME, ENUM, LONG, DOUBLE;

        /**
         * Same null-on-failure lookup as Operator's; matches upper-cases the name before calling
         * it.
         */
        static public ValueType valueOfWithoutException(String value) {
            ValueType newValue;
            try {
                newValue = (value == null) ? null : ValueType.valueOf(value);
            } catch (Exception e) {
                newValue = null;
            }
            return newValue;
        }
    }
}
