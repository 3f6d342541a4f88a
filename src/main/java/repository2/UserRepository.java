package repository2;

import common.Resource;
import kotlin.coroutines.Continuation;
import response.UpdateVerifyCodeResponse;

import com.zenvinia.mytaxi.model.User;

import kotlin.Unit;

public interface UserRepository {
    Object saveUser(User user, Continuation<? super Unit> cb);

    Object getUser(Continuation<? super User> cb);

    /**
     * id, phone and the SMS code are sent together in one call. The result wraps
     * UpdateVerifyCodeResponse in a Resource.
     */
    Object updateVerifyCode(String id, String phone, String smsCode, Continuation<? super Resource<UpdateVerifyCodeResponse>> cb);
}
