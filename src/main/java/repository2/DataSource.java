package repository2;

import app.common.Resource;
import app.coroutines.ContinuationCallback;
import response.UpdatePhoneNumberResponse;

public interface DataSource {
    /**
     * The result reaches cb as a Resource<UpdatePhoneNumberResponse>. The Object return type carries
     * no static type.
     */
    Object fetchResult(String clientId, String phone, ContinuationCallback<? super Resource<UpdatePhoneNumberResponse>> cb);
}
