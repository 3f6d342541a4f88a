package app.promo.api;

import jl.t_2;

import ll.f_2;
import ll.s_2;

import app.coroutines.c_2;

import promocode.PromoActivation;

public interface PromocodeApi {
    /**
     * The {client_id} placeholder in the path takes the clientId argument.
     */
    @f_2("v1/clients/{client_id}/promocode-info/")
    Object getPromocodeInfo(@s_2("client_id") String clientId, @ll.t_2("promocode") String promocode, c_2<? super t_2<PromoActivation>> continuation);
}
