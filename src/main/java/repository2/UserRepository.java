package repository2;

import app.common.Resource;
import app.coroutines.ContinuationCallback;
import response.UpdateVerifyCodeResponse;

import com.zenvinia.mytaxi.model.User;

import kotlin.Unit;

public interface UserRepository {
    Object saveUser(User user, ContinuationCallback<? super Unit> cb);

    Object loadUser(ContinuationCallback<? super User> cb);

    /**
     * id, phone and languageCode are sent together in one call. The result wraps
     * UpdateVerifyCodeResponse in a Resource.
     */
    Object updateUser(String id, String phone, String languageCode, ContinuationCallback<? super Resource<UpdateVerifyCodeResponse>> cb);
}
