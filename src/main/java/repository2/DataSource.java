package repository2;

import common.Resource;
import app.coroutines.ContinuationCallback;
import app.model.response.UpdatePhoneNumberResult;

public interface DataSource {
    /**
     * The result reaches cb as a Resource<UpdatePhoneNumberResult>. The Object return type carries
     * no static type.
     */
    Object fetchResult(String clientId, String phone, ContinuationCallback<? super Resource<UpdatePhoneNumberResult>> cb);
}
