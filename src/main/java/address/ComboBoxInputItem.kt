package address

/**
 * The address forms, the profile form and ReceiverAddInput name the picker row ComboBoxInputItem;
 * it is AddressAddComboBox.
 */
typealias ComboBoxInputItem = AddressAddComboBox
