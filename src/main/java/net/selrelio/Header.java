package net.selrelio;

/**
 * Класс, описывающий мэп заголовков
 **/
public interface Header extends net.selrelio.Headers {
    /**
     * Функция получения значения заголовка
     *
     * @return значение заголовка
     **/
    String getValue();
}
