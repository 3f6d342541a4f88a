package app.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Driver;
import uz.mytaxi.core.model.FixedPrice;
import uz.mytaxi.core.model.OrderDetails;
import uz.mytaxi.core.model.Payment;
import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.Tariff;

/**
 * The Gson instance and the types that the order DAO uses to store nested objects of an order as
 * JSON text columns and to read them back.
 */
public final class JsonConverters {
    public final Gson gson = new Gson();
    public final Type driverType = new TypeToken<Driver>() {}.getType();
    public final Type orderDetailsType = new TypeToken<OrderDetails>() {}.getType();
    public final Type tariffType = new TypeToken<Tariff>() {}.getType();
    public final Type paymentType = new TypeToken<Payment>() {}.getType();
    public final Type fixedPriceType = new TypeToken<FixedPrice>() {}.getType();
    public final Type routePointType = new TypeToken<RoutePoint>() {}.getType();
    public final Type deliverySenderDetailsType = new TypeToken<DeliverySenderDetails>() {}.getType();
}
