package d.d.a.paging.sms;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Saves the suspended state of getSMSCode between suspension points, so the function can resume
 * where it stopped.
 */
@DebugMetadata(
        c = "com.jalnotra.assistant.data.sms.SMSRepository$Companion",
        f = "SMSRepository.kt",
        l = {32},
        m = "getSMSCode"
)
final class GetSmsCodeContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    Object savedValue4;
    final ApiRepository.Companion companion;

    GetSmsCodeContinuation(ApiRepository.Companion companion, Continuation completion) {
        super(completion);
        this.companion = companion;
    }

    @Override
    public final Object a(Object result) {
        this.result = result;
        // Sets the sign bit of label. This tells getSMSCode that it is being resumed with this
        // object, not called fresh.
        this.label |= -2147483648;
        // The null arguments are not used; the saved fields give getSMSCode its state back.
        return companion.fetchResponse(null, null, this);
    }
}
