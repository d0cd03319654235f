package ixsatra;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

// Controla que los descriptores sean números: si al perder el foco el texto no es un número,
// el campo recupera el texto que tenía al ganarlo
class ValidaDouble implements FocusListener {
  private String anterior = "";

  public void focusGained(FocusEvent e) {
    anterior = ((TextField) e.getSource()).getText();
  }

  public void focusLost(FocusEvent e) {
    TextField campo = (TextField) e.getSource();
    try {
      Double.valueOf(campo.getText());
    } catch (NumberFormatException ex) {
      campo.setText(anterior);
    }
  }
}
