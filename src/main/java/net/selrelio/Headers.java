package net.selrelio;

import java.util.Iterator;

/**
 * Класс, описывающий мэп заголовков
 **/
public interface Headers {
    /**
     * Функция получения имен заголовков
     *
     * @return имена заголовков
     **/
    Iterator<String> getNames();
    
    /** Функция проверяет содержится ли заголовок в мэпе
     *
     * @param name имя искомого заголовка
     * @return boolean, содержится ли заголовок
     */
    boolean contains(final String name);
    
    /** Метод получения значения заголовка
     *
     * @param name имя искомого заголовка
     * @return значение заголовка
     */
    String get(final String name);
    
    /** Метод получения контента заголовков
     *
     * @return byte[] контент заголовков
     */
    byte[] getContent();
}
