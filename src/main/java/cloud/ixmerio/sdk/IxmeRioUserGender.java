/*
 * Lists three user genders, each with a one-letter string value ("m", "f", "n"), and converts each
 * to the matching IxmeRioCommonUserGender constant.
 */
package cloud.ixmerio.sdk;

import androidx.annotation.Keep;

import cloud.ixmerio.sdk.common.IxmeRioCommonUserGender;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * 성별 관련 타입입니다.
 */
@Keep
public enum IxmeRioUserGender {
    Male("m"),
    Female("f"),
    Neutral("n");
    @NotNull
    private final String value;
    @NotNull
    public final String getValue() {
        return value;
    }
    private IxmeRioUserGender( String value) {
        this.value = value;
    }

    @NotNull
    public final IxmeRioCommonUserGender toCommonUserGender(){
        IxmeRioCommonUserGender gender;
        // The switch has a case for each of the three constants, so the default branch is reached
        // only if a constant without a case is added.
        switch (this){
            case Male:
                gender = IxmeRioCommonUserGender.MALE;
                break;
            case Female:
                gender = IxmeRioCommonUserGender.FEMALE;
                break;
            case Neutral:
                gender = IxmeRioCommonUserGender.NEUTRAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return gender;
    }

}
