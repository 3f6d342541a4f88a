/*
 * Builds an Order with an attached Driver and prints it as JSON. Gson is configured to write only
 * fields marked with @Expose and to include fields whose value is null.
 */
package com.zenvinia.mytaxi.test;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderDetails;

public class Test {
    public static void main(String[] args) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeNulls()
                .create();

        Order order = new Order();
        Driver driver = new Driver();
        new OrderDetails();
        order.setDriver(driver);

        System.out.println(gson.toJson(order));
    }
}
