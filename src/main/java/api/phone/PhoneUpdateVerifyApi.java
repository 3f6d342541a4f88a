package api.phone;

import java.util.HashMap;

import coroutines.job.a0_2;

import jl.t_2;

import ll.a_2;
import ll.o_2;
import ll.s_2;

import vj.z_2;

public interface PhoneUpdateVerifyApi {
    /**
     * Takes the same client_id path and body map as the phone update call.
     */
    @o_2("v1/clients/{client_id}/phone/update-verify/")
    a0_2<t_2<z_2>> updatePhoneVerify(@s_2("client_id") String id, @a_2 HashMap<String, String> body);
}
