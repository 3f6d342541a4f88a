package repository2;

import common.Resource;
import app.coroutines.ContinuationCallback;
import app.model.response.UpdateVerifyCodeResult;

import com.zenvinia.mytaxi.model.User;

import kotlin.Unit;

public interface UserRepository {
    Object saveUser(User user, ContinuationCallback<? super Unit> cb);

    Object loadUser(ContinuationCallback<? super User> cb);

    /**
     * id, phone and languageCode are sent together in one call. The result wraps
     * UpdateVerifyCodeResult in a Resource.
     */
    Object updateUser(String id, String phone, String languageCode, ContinuationCallback<? super Resource<UpdateVerifyCodeResult>> cb);
}
