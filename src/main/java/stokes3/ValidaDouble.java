/*
 * Keeps a text field numeric: focusGained saves the field's text, and focusLost puts that text
 * back if Double.valueOf rejects the new one. Anything valueOf accepts passes, such as 1e3, NaN or
 * a number padded with spaces.
 */
package stokes3;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/* Comprueba que un campo de texto contiene un número real al perder el foco */

public class ValidaDouble implements FocusListener {

  String texto = "";   // texto del campo al recibir el foco, el último número válido

  public void focusGained(FocusEvent e) {
    texto = ((TextField) e.getSource()).getText();
  }

  public void focusLost(FocusEvent e) {
    TextField campo = (TextField) e.getSource();
    try {
      Double.valueOf(campo.getText());
    } catch (NumberFormatException ex) {
      campo.setText(texto);   // no es un número: recupera el anterior
    }
  }  // fin de focusLost()

}  // fin de la clase ValidaDouble
