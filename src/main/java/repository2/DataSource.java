package repository2;

import common.Resource;
import kotlin.coroutines.Continuation;
import response.UpdatePhoneNumberResponse;

public interface DataSource {
    /**
     * The result reaches cb as a Resource<UpdatePhoneNumberResponse>. The Object return type carries
     * no static type.
     */
    Object updateUserPhoneNumber(String clientId, String phone, Continuation<? super Resource<UpdatePhoneNumberResponse>> cb);
}
