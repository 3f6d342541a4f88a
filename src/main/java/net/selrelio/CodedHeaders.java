package net.selrelio;

/**
 * Класс, описывающий мэп заголовков с числовым кодом и описанием
 **/
public interface CodedHeaders extends net.selrelio.Headers {
    /** Функция получения кода текущих заголовков
     *
     * @return код заголовков
     **/
    public short getCode();
    
    /** Функция получения описания текущих заголовков
     *
     * @return описание заголовков
     **/
    public String getMessage();
}
