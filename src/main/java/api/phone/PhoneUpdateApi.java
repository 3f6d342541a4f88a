package api.phone;

import java.util.HashMap;

import coroutines.job.a0_2;

import jl.t_2;

import ll.a_2;
import ll.o_2;
import ll.s_2;

import vj.z_2;

public interface PhoneUpdateApi {
    /**
     * The id argument fills the client_id path segment, and the map is sent as the body.
     */
    @o_2("v1/clients/{client_id}/phone/update/")
    a0_2<t_2<z_2>> updatePhone(@s_2("client_id") String id, @a_2 HashMap<String, String> body);
}
